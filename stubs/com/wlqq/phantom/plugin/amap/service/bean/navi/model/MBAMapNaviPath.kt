// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): one planned route (lengths in metres, times in seconds).
// It has no member named like a vendor route field (distance, time, fee, routeId, ...), because the
// plug-in fills it inside apply {} on such a route.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

class MBAMapNaviPath {
    var pathId: Long = 0
    var limitStatus: Int = 0
    var allLength: Int = 0
    var allTime: Int = 0
    var tollCost: Int = 0
    var labels: String? = null
    var experienceRouteId: String? = null
    var cityAdcodeList: IntArray? = null
    var coordList: List<MBNaviLatLng>? = null
    var startPoi: MBNaviLatLng? = null
    var endPoi: MBNaviLatLng? = null
    var wayPoi: List<MBNaviLatLng>? = null
    var lightList: List<MBNaviLatLng>? = null
    var lightListCount: Int = 0
    var forbiddenInfos: List<MBAMapNaviForbiddenInfo>? = null
    var limitInfos: List<MBAMapNaviLimitInfo>? = null
    var truckRestrictionInfos: List<MBTruckRestrictionInfo>? = null
    var guideGroups: List<MBAMapNaviRouteGuideGroup>? = null
    var steps: List<MBAMapNaviStep>? = null
    var trafficStatuses: List<MBAMapTrafficStatus>? = null
    var drawPathPoints: List<MBLatLng>? = null
    var drawPathTrafficStatus: List<Int>? = null
    var highWayPathPoints: List<MBLatLng>? = null
    var noHighWayPathPoints: List<MBLatLng>? = null
    var totalHighwayLength: Int = 0
    var nationalLength: Int = 0
    var tunnelLength: Int = 0
    var tunnelCount: Int = 0
    var tollWayLength: Int = 0
    var congestionLength: Int = 0
}
