// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a navigation fix (speed in m/s, bearing in degrees, accuracy in metres, time in ms).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviLocation(
    var coord: MBNaviLatLng? = null,
    var locationType: Int = 0,
    var speed: Float = 0f,
    var bearing: Float = 0f,
    var accuracy: Float = 0f,
    var time: Long = 0
)
