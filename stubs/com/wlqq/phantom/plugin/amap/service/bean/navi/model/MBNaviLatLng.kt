// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a navigation coordinate (degrees).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

data class MBNaviLatLng(var latitude: Double = 0.0, var longitude: Double = 0.0)
