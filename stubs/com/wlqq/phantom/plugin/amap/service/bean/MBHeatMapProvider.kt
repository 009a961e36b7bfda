// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the data of a heat map (weighted points).
package com.wlqq.phantom.plugin.amap.service.bean

class MBHeatMapProvider(
    var points: List<MBLatLng>? = null,
    var radius: Int = 0
)
