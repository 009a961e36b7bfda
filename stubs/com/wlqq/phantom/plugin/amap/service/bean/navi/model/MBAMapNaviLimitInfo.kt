// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a height/width/weight limit on a route.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviLimitInfo(
    var type: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
