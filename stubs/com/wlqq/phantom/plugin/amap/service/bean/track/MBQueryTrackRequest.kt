// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a request for the track of a terminal between two times (ms).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBQueryTrackRequest(
    var tencentSid: String? = null,
    var terminalName: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0
)
