package com.lorvonix.map.tencentsdk.bridge.bean.setting

/**
 * Navigation preference from the page. Every field has a default, so a no-argument instance is valid.
 */
data class BridgeReqNavConfigureInfo(
    var avoidCongestion: Boolean = false,
    var avoidHighway: Boolean = false,
    var avoidCost: Boolean = false,
    var prioritiseHighway: Boolean = false
)
