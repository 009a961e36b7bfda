// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a route end or waypoint as the bridge JSON gives it.
package com.wlqq.phantom.plugin.amap.service.bean.bridge

class BridgeNaviPoi(
    var name: String? = null,
    var poiId: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
