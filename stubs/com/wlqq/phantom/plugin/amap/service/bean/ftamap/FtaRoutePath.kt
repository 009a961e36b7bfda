// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): one route of a freight route calculation (length in metres, time in seconds).
package com.wlqq.phantom.plugin.amap.service.bean.ftamap

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

class FtaRoutePath(
    var pathId: Long = 0,
    var allLength: Int = 0,
    var allTime: Int = 0,
    var tollCost: Int = 0,
    var labels: String? = null,
    var lightListCount: Int = 0,
    var drawPathPoints: List<MBLatLng>? = null
)
