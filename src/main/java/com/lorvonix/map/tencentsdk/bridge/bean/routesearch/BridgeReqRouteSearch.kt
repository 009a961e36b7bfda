package com.lorvonix.map.tencentsdk.bridge.bean.routesearch

import com.tencent.lbssearch.RoutePlanRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

/**
 * Route search requests: from and to are required, wayPoints (drive and truck) are passed in
 * order.
 */
data class BridgeReqDriveRouteSearch(
    var from: BridgeLatLng? = null,
    var to: BridgeLatLng? = null,
    var wayPoints: MutableList<BridgeLatLng> = arrayListOf(),
    var bizModel: BridgeBizModel? = null
)

data class BridgeReqTruckRouteSearch(
    var from: BridgeLatLng? = null,
    var to: BridgeLatLng? = null,
    var wayPoints: MutableList<BridgeLatLng> = arrayListOf(),
    var bizModel: BridgeBizModel? = null
)

data class BridgeReqRideRouteSearch(
    var from: BridgeLatLng? = null,
    var to: BridgeLatLng? = null,
    var bizModel: BridgeBizModel? = null
)

data class BridgeReqWalkRouteSearch(
    var from: BridgeLatLng? = null,
    var to: BridgeLatLng? = null,
    var bizModel: BridgeBizModel? = null
)

/**
 * Not searched: the service has no plan search.
 */
data class BridgeReqDrivePlanRouteSearch(
    var bizModel: BridgeBizModel? = null
)

fun BridgeReqDriveRouteSearch.toDriveRouteQuery() = routeQuery(RoutePlanRequest.DRIVE, from, to, wayPoints)

fun BridgeReqTruckRouteSearch.toTruckRouteQuery() = routeQuery(RoutePlanRequest.TRUCK, from, to, wayPoints)

fun BridgeReqRideRouteSearch.toRideRouteQuery() = routeQuery(RoutePlanRequest.RIDE, from, to, emptyList())

fun BridgeReqWalkRouteSearch.toWalkRouteQuery() = routeQuery(RoutePlanRequest.WALK, from, to, emptyList())

private fun routeQuery(mode: Int, from: BridgeLatLng?, to: BridgeLatLng?, wayPoints: List<BridgeLatLng>) = RoutePlanRequest(
    mode,
    requireNotNull(from) { "from为必须参数" }.toLatLng(),
    requireNotNull(to) { "to为必须参数" }.toLatLng(),
    wayPoints.map { it.toLatLng() }
)

private fun BridgeLatLng.toLatLng() = LatLng(latitude, longitude)
