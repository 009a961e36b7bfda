package com.lorvonix.map.tencentsdk.bridge.bean.utils

/**
 * Straight-line distance in metres.
 */
data class BridgeRspCalculateLineDistance(
    var distance: Float = 0f
)
