package com.lorvonix.map.tencentsdk.network.res

// 数据封装
data class LimitInfoModel(
    var content: LimitContent? = null
)
