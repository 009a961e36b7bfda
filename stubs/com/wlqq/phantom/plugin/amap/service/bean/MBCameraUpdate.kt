// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a camera change. Without isNewPosition only the target counts.
package com.wlqq.phantom.plugin.amap.service.bean

class MBCameraUpdate(
    var target: MBLatLng? = null,
    var isNewPosition: Boolean = false,
    var zoom: Float = 0f,
    var tilt: Float = 0f,
    var bearing: Float = 0f,
    var scorllX: Float = 0f,
    var scrollY: Float = 0f
)
