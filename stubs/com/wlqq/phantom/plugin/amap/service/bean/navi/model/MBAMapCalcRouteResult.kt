// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the result of a route calculation (errorCode 0 = success).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapCalcRouteResult(
    var calcRouteType: Int = 0,
    var errorCode: Int = 0,
    var errorDescription: String? = null,
    var routeIds: List<Long>? = null
)
