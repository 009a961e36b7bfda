// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the drawable form of a route: its points and one traffic status per point.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

class MBDrawNaviPath(
    var drawPathPoints: List<MBLatLng>? = null,
    var drawPathTrafficStatus: List<Int>? = null
)
