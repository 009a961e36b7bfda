package com.lorvonix.map.tencentsdk.bridge.bean.common

/**
 * text is what the floating background-navigation view shows; null keeps the default text.
 */
data class BridgeReqShowNaviView(
    var text: String? = null
)
