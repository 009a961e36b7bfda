/*
 * Same route-distance result as the single variant, except that origin and destination IDs are
 * nullable strings instead of integers.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.utils

data class BridgeRspCalculateRouteDistances(
    var distance: Float = 0f,
    var duration: Long = 0,
    var originID: String? = null,
    var code: Int = 0,
    var info: String? = null,
    var destID: String? = null
)
