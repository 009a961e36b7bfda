// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a camera position.
package com.wlqq.phantom.plugin.amap.service.bean

class MBCameraPosition(
    var target: MBLatLng? = null,
    var zoom: Float = 0f,
    var tilt: Float = 0f,
    var bearing: Float = 0f
)
