/*
 * Small converters between the Tencent navigation SDK's models and the host's MB* beans. They are
 * grouped by use: navigator callback data, route planning results, navigation view styling, and
 * the route parts that NavDriveRoute.toMBAMapNaviPath assembles. Each converter builds a fresh
 * host object and copies fields. Traffic statuses are normalised through toMBTrafficStatus, and
 * SDK time values are scaled by 60. Missing coordinates become 0.0 and missing or non-numeric ids
 * become 0, never null. The style converters go the other way: they seed an SDK builder from the
 * current config and override only the icons the host options supply.
 */
package com.lorvonix.map.tencentsdk.tencent.transform

import com.tencent.navix.api.config.LocatorStyleConfig
import com.tencent.navix.api.config.RouteMarkerStyleConfig
import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavLaneInfo
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavParallelRoadStatus
import com.tencent.navix.api.model.NavRoadType
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavTrafficJamInfo
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.MBAMapNaviViewOptions
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapLaneInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviForbiddenInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviLimitInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviLocation
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviParallelRoadStatus
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviRouteGuideGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviStep
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapTrafficStatus
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviCongestionInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBTruckRestrictionInfo

// ------------------------------ navigator callbacks ------------------------------

fun NavDriveDataInfo.toMBNaviInfo(): MBNaviInfo {
    val data = this
    return MBNaviInfo().also {
        it.currentRoadName = data.currentRoadName
        it.pathRetainDistance = data.remainingDistance
        // Scaled by 60 like allTime, so a remaining time of 12 becomes 720. The remaining distance
        // is copied unchanged.
        it.pathRetainTime = data.remainingTime * 60
    }
}

/**
 * Latitude and longitude are packed into one MBNaviLatLng, and speed, bearing, accuracy and time
 * pass through unchanged. NaviTransformUtil.toMBMapNaviLocation delegates here.
 */
fun NavLocationInfo.toMBMapNaviLocation(): MBAMapNaviLocation {
    val location = this
    return MBAMapNaviLocation().also {
        it.coord = MBNaviLatLng(location.latitude, location.longitude)
        it.speed = location.speed
        it.bearing = location.bearing
        it.accuracy = location.accuracy
        it.time = location.time
    }
}

/**
 * Only the lane count is carried over to the host object.
 */
fun NavLaneInfo.toMBMapLaneInfo(): MBAMapLaneInfo {
    val lane = this
    return MBAMapLaneInfo().also {
        it.laneCount = lane.laneCount
    }
}

/**
 * The jam distance becomes length, and time is scaled by 60. The status goes through
 * toMBTrafficStatus, so an out-of-range code such as 7 is reported as 0.
 */
fun NavTrafficJamInfo.toMBNaviCongestionInfo(): MBNaviCongestionInfo {
    val jam = this
    return MBNaviCongestionInfo().also {
        it.length = jam.distance
        it.time = jam.time * 60
        it.status = jam.trafficStatus.toMBTrafficStatus()
    }
}

/**
 * A new plan: the result carries the path ids of its routes (numeric route ids, as in
 * toMBAMapNaviPath).
 */
fun NavRoutePlan<NavDriveRoute>.toMBAMapCalcRouteResult(): MBAMapCalcRouteResult {
    // Ids follow plan.routes order, the same order toMBAMapNaviPathGroup uses, so routeIds[i]
    // matches naviPaths[i].pathId. Routes with null or non-numeric ids all map to 0.
    val ids = routes.map { it.routeId?.toLongOrNull() ?: 0L }
    return MBAMapCalcRouteResult().also { it.routeIds = ids }
}

/**
 * Only the error code and message are set; routeIds stays unset on an error result.
 */
fun NavError.toMBCalculateRouteResult(): MBAMapCalcRouteResult {
    val error = this
    return MBAMapCalcRouteResult().also {
        it.errorCode = error.code
        it.errorDescription = error.message
    }
}

/**
 * The SDK names the road the driver can switch to. parallelRoadStatusFlag: 1 on the main road (a
 * serving road is offered), 2 on the serving road (the main road is offered), 0 neither.
 * elevatedRoadStatusFlag: 1 on the elevated road (the road below is offered), 2 below it (the
 * elevated road is offered), 0 neither. The order of the checks follows
 * TencentNav.switchParallelRoad.
 */
fun NavParallelRoadStatus.toMBAMapNaviParallelRoadStatus(): MBAMapNaviParallelRoadStatus {
    // Either hint slot can match. MainRoad is tested before ServingRoad, so with firstHintType
    // ServingRoad and secHintType MainRoad the flag is 2. Elevated likewise wins over Downstairs.
    val hints = listOf(firstHintType, secHintType)
    return MBAMapNaviParallelRoadStatus().also {
        it.parallelRoadStatusFlag = when {
            NavRoadType.MainRoad in hints -> 2
            NavRoadType.ServingRoad in hints -> 1
            else -> 0
        }
        it.elevatedRoadStatusFlag = when {
            NavRoadType.Elevated in hints -> 2
            NavRoadType.Downstairs in hints -> 1
            else -> 0
        }
    }
}

// ------------------------------ navigation view ------------------------------

/**
 * Starts from the view's config and replaces the locator icon when the options carry a car
 * bitmap.
 */
fun toLocatorStyleConfig(options: MBAMapNaviViewOptions, config: LocatorStyleConfig): LocatorStyleConfig {
    // Because the builder starts from the existing config, every field the options do not touch
    // keeps its current value; a null carBitmap changes nothing.
    val builder = LocatorStyleConfig.builder(config)
    options.carBitmap?.let { builder.setLocatorIcon(it) }
    return builder.build()
}

/**
 * Starts from the view's config and replaces each route marker icon the options carry.
 */
fun toRouteMarkerStyleConfig(options: MBAMapNaviViewOptions, config: RouteMarkerStyleConfig): RouteMarkerStyleConfig {
    // Each null bitmap leaves the corresponding icon from config in place, so options can override
    // one, two or all three markers.
    val builder = RouteMarkerStyleConfig.builder(config)
    options.startPointBitmap?.let { builder.setStartIcon(it) }
    options.endPointBitmap?.let { builder.setEndIcon(it) }
    options.wayPointBitmap?.let { builder.setWayPointIcon(it) }
    return builder.build()
}

// ------------------------------ route parts (NavDriveRoute.toMBAMapNaviPath) ------------------------------

/**
 * The SDK's traffic status codes (0 unknown, 1 smooth, 2 slow, 3 jammed, 4 heavily jammed) are the
 * host's; anything else counts as unknown.
 */
fun Int.toMBTrafficStatus(): Int = if (this in 1..4) this else 0

/**
 * The same field order as toMBLatLng, but it produces the navigation coordinate type used in path
 * fields.
 */
fun LatLng.toMBNaviLatLng(): MBNaviLatLng = MBNaviLatLng(latitude, longitude)

/**
 * A restriction without a position is placed at (0.0, 0.0). The road name may be null.
 */
fun NavDriveRoute.TurnRestriction.toMBAMapNaviForbiddenInfo(): MBAMapNaviForbiddenInfo {
    val restriction = this
    return MBAMapNaviForbiddenInfo().also {
        it.latitude = restriction.position?.latitude ?: 0.0
        it.longitude = restriction.position?.longitude ?: 0.0
        it.roadName = restriction.roadName
    }
}

/**
 * This reads the same fields as toMBTruckRestrictionInfo; toMBAMapNaviPath calls both on each
 * truck restriction.
 */
fun NavDriveRoute.TruckRestriction.toMBAMapNaviLimitInfo(): MBAMapNaviLimitInfo {
    val restriction = this
    return MBAMapNaviLimitInfo().also {
        it.latitude = restriction.position?.latitude ?: 0.0
        it.longitude = restriction.position?.longitude ?: 0.0
        it.type = restriction.type
    }
}

fun NavDriveRoute.TruckRestriction.toMBTruckRestrictionInfo(): MBTruckRestrictionInfo {
    val restriction = this
    return MBTruckRestrictionInfo().also {
        it.latitude = restriction.position?.latitude ?: 0.0
        it.longitude = restriction.position?.longitude ?: 0.0
        it.type = restriction.type
    }
}

/**
 * A segment as a guide group, named after its first road.
 */
fun NavDriveRoute.SegmentItem.toMBAMapNaviRouteGuideGroup(): MBAMapNaviRouteGuideGroup {
    // groupLen is the whole segment distance. A segment with null or empty roadNames gets a null
    // groupName.
    val segment = this
    return MBAMapNaviRouteGuideGroup().also {
        it.groupName = segment.roadNames?.firstOrNull()?.name
        it.groupLen = segment.distance
    }
}

/**
 * A segment as a step: its length and its route point range (end-exclusive).
 */
fun NavDriveRoute.SegmentItem.toMBAMapNaviStep(): MBAMapNaviStep {
    // from and to are copied as indexes into routePoints, matching the index ranges used when
    // points are split by road grade.
    val segment = this
    return MBAMapNaviStep().also {
        it.length = segment.distance
        it.startIndex = segment.from
        it.endIndex = segment.to
    }
}

/**
 * Used for trafficStatuses; the congestion total in toMBAMapNaviPath sums the same item distances
 * for mapped statuses 3 and 4.
 */
fun NavDriveRoute.TrafficItem.toMBAMapTrafficStatus(): MBAMapTrafficStatus {
    val item = this
    return MBAMapTrafficStatus().also {
        it.status = item.trafficStatus.toMBTrafficStatus()
        it.length = item.distance
    }
}
