// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the options of a polyline.
package com.wlqq.phantom.plugin.amap.service.bean

class MBPolylineOptions(
    var points: List<MBLatLng>? = null,
    var width: Float = 0f,
    var color: Int = 0,
    var dottedLine: Boolean = false,
    var zIndex: Float = 0f,
    var visible: Boolean = true
)
