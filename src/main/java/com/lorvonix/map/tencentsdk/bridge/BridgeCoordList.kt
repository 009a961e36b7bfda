package com.lorvonix.map.tencentsdk.bridge

/**
 * One point of a route, as sent to the limit (height/width) lookup.
 */
data class BridgeCoordList(
    val latitude: Double,
    val longitude: Double
)
