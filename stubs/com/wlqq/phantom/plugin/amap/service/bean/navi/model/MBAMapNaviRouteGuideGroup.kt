// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a guide group (a stretch of road) of a route.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviRouteGuideGroup(
    var groupLen: Int = 0,
    var groupName: String? = null,
    var groupTrafficLightsCount: Int = 0
)
