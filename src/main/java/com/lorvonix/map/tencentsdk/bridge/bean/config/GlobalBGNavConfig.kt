package com.lorvonix.map.tencentsdk.bridge.bean.config

/**
 * @description 后台配置的全局配置数据
 */
data class GlobalBGNavConfig(

        /**
         * 导航页返回需要回到的订单详情的地址列表
         */
        var backToOrderSource: List<String>? = null,

        /**
         * 导航页返回需要回到的货源详情的地址列表
         */
        var backToCargoSource: List<String>? = null,
        /**
         * 原点坐标x的比例
         */
        var orginalX: Float = 0f,
        /**
         * 原点坐标y的比例
         */
        var orginalY: Float = 0.775f
)
