// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the options of a circle (radius in metres).
package com.wlqq.phantom.plugin.amap.service.bean

class MBCircleOptions(
    var centerTarget: MBLatLng? = null,
    var radius: Double = 0.0,
    var fillColor: Int = 0,
    var strokeColor: Int = 0,
    var strokeWidth: Float = 0f,
    var zIndex: Float = 0f,
    var visible: Boolean = true
)
