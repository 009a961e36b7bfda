// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a turn restriction on a route.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviForbiddenInfo(
    var carTypeDesc: String? = null,
    var forbiddenTime: String? = null,
    var forbiddenType: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var roadName: String? = null
)
