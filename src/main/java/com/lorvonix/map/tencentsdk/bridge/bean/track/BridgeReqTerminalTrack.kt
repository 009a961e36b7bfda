package com.lorvonix.map.tencentsdk.bridge.bean.track

import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebReq

/**
 * Terminal-track query from the page; times in milliseconds. Every field has a default.
 */
data class BridgeReqTerminalTrack(
    var tencentSid: String? = null,
    var terminalName: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0
)

fun BridgeReqTerminalTrack.toQueryTrackWebReq(): MbQueryTrackWebReq =
    MbQueryTrackWebReq(tencentSid, terminalName, startTime, endTime, "")
