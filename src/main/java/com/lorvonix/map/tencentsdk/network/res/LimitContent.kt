package com.lorvonix.map.tencentsdk.network.res

//数据封装
data class LimitContent(
    var list: MutableList<LimitItem>? = mutableListOf()
)
