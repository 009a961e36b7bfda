// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the options of a polygon.
package com.wlqq.phantom.plugin.amap.service.bean

class MBPolygonOptions(
    var points: List<MBLatLng>? = null,
    var strokeWidth: Float = 0f,
    var strokeColor: Int = 0,
    var fillColor: Int = 0,
    var zIndex: Float = 0f,
    var visible: Boolean = true
)
