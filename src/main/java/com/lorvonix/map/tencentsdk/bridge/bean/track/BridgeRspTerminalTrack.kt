package com.lorvonix.map.tencentsdk.bridge.bean.track

/**
 * counts is the number of track points; an unknown terminal answers counts 0 and an empty track;
 * track is null when the query failed.
 */
data class BridgeRspTerminalTrack(
    var counts: Int = 0,
    var track: BridgeRspTrack? = null
)

/**
 * distance in metres
 */
data class BridgeRspTrack(
    var distance: Double = 0.0,
    var points: MutableList<BridgeRspTrackPoint> = arrayListOf()
)

/**
 * time in milliseconds
 */
data class BridgeRspTrackPoint(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var time: Long = 0
)
