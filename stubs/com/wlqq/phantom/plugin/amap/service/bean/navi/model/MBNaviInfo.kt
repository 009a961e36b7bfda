// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the running guidance data (distances in metres, times in seconds).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBNaviInfo(
    var iconType: Int = 0,
    var currentRoadName: String? = null,
    var pathRetainDistance: Int = 0,
    var pathRetainTime: Int = 0
)
