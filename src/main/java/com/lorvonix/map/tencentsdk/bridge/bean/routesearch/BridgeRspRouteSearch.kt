package com.lorvonix.map.tencentsdk.bridge.bean.routesearch

import com.tencent.lbssearch.PlannedRoute
import com.tencent.lbssearch.RoutePlanResult
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.toBridgeLatLng

/**
 * One searched route: distance in metres, duration in seconds, polyline in order.
 */
data class BridgeRspRoutePath(
    var distance: Float = 0f,
    var duration: Long = 0,
    var polyline: List<BridgeLatLng> = ArrayList()
)

data class BridgeRspDriveRouteSearch(var paths: List<BridgeRspRoutePath>? = null)

data class BridgeRspTruckRouteSearch(var paths: List<BridgeRspRoutePath>? = null)

data class BridgeRspRideRouteSearch(var paths: List<BridgeRspRoutePath>? = null)

data class BridgeRspWalkRouteSearch(var paths: List<BridgeRspRoutePath>? = null)

class BridgeRspDrivePlanRouteSearch

fun RoutePlanResult.toBridgeRspDriveRouteSearch() = BridgeRspDriveRouteSearch(paths.map { it.toBridgeRspRoutePath() })

fun RoutePlanResult.toBridgeRspTruckRouteSearch() = BridgeRspTruckRouteSearch(paths.map { it.toBridgeRspRoutePath() })

fun PlannedRoute.toBridgeRspRidePath() = toBridgeRspRoutePath()

fun PlannedRoute.toBridgeRspWalkPath() = toBridgeRspRoutePath()

private fun PlannedRoute.toBridgeRspRoutePath() = BridgeRspRoutePath(
    distance,
    (duration * 60).toLong(),
    points.map { it.toBridgeLatLng() }
)
