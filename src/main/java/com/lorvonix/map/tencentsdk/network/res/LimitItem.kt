package com.lorvonix.map.tencentsdk.network.res

//数据封装
data class LimitItem(
    //限行类型
    var type: String? = null,
    var id: String? = null,
    //详细地址
    var detailAddress: String? = null,
    //限行时间
    var time: String? = null,
    //停运类型或地域类型或停运中‘（不必须）
    var opType: String? = null,
    //停运或地址开启的例外的描述‘（不必须）
    var value: String? = null,
    //经度
    var lon: String? = null,
    //纬度
    var lat: String? = null,
    //子类型热点
    var position: Int = 0,
    //是否选中
    var isLeftSelect: Boolean = false,
    var isRightSelect: Boolean = false,
    //提示语
    var uploadUserTips: String? = null,
    //状态类型：有效/无效
    var statusType: String? = null,
    //状态类型：文案
    var statusTypeText: String? = null,
    //状态：下面提示语
    var statusTips: String? = null,
    //相机图片
    var pictureUrl: String? = null,
    //问答
    var comment: String? = null,
    //报错
    var repairUrl: String? = null
)
