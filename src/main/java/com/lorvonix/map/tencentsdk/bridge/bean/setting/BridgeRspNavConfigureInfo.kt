package com.lorvonix.map.tencentsdk.bridge.bean.setting

/**
 * The stored navigation preference as the page reads it.
 */
data class BridgeRspNavConfigureInfo(
    var avoidCongestion: Boolean = false,
    var avoidHighway: Boolean = false,
    var avoidCost: Boolean = false,
    var prioritiseHighway: Boolean = false
)
