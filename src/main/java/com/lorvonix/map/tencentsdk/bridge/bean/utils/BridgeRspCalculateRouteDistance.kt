/*
 * Holds one route-distance result: distance, duration, integer origin and destination IDs, plus a
 * result code and info text.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.utils

data class BridgeRspCalculateRouteDistance(
    var distance: Float = 0f,
    var duration: Long = 0,
    var originID: Int = 0,
    var code: Int = 0,
    var info: String? = null,
    var destID: Int = 0
)
