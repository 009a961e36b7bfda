package com.lorvonix.map.tencentsdk.api.rsp

/**
 * Terminal-track query: the terminal (sid and name) and the time range, in milliseconds.
 * trackId is sent empty: the query covers every point of the terminal in the range.
 */
data class MbQueryTrackWebReq(
    var tencentSid: String? = null,
    var terminalName: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var trackId: String = ""
)
