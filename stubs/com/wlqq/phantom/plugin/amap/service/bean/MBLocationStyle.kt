// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the style of the my-location layer.
package com.wlqq.phantom.plugin.amap.service.bean

class MBLocationStyle(
    var myLocationType: Int = 0,
    var strokeColor: Int = 0,
    var fillColor: Int = 0,
    var strokeWidth: Float = 0f
)
