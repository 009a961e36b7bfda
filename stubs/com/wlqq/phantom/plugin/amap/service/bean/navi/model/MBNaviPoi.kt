// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a point of interest used as a route end or waypoint.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

class MBNaviPoi(var name: String?, var coordinate: MBLatLng?, var poiId: String?)
