// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the four corners of the visible map.
package com.wlqq.phantom.plugin.amap.service.bean

class MBVisibleRegion(
    var nearLeft: MBLatLng? = null,
    var nearRight: MBLatLng? = null,
    var farLeft: MBLatLng? = null,
    var farRight: MBLatLng? = null
)
