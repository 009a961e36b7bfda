// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a request for the distance a terminal travelled between two times (ms).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBDistanceRequest(
    var tencentSid: String? = null,
    var terminalName: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0
)
