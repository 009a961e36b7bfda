// Stand-in for the vendor navigation SDK's route models (com.tencent.navix.api.model): plain data
// that the navigation stand-in fills from the request.
package com.tencent.navix.api.model

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/** The routes of one plan; routeDatas is the same list (no field of its own, so Gson writes it once). */
open class NavRoutePlan<T>(val routes: List<T>) {
    val routeDatas: List<T>
        get() = routes
}

class NavDriveRoutePlan(routes: List<NavDriveRoute>) : NavRoutePlan<NavDriveRoute>(routes)

/** Point indexes (from/to) are into routePoints, end-exclusive. distance and length in metres, time in minutes. */
class NavDriveRoute(
    val routeId: String?,
    val distance: Int,
    val time: Int,
    val routePoints: List<LatLng>?,
    val startPoint: LatLng?,
    val endPoint: LatLng?,
    val waypoints: List<LatLng>?,
    val trafficItems: List<TrafficItem>?,
    val segmentItems: List<SegmentItem>?,
    val turnRestrictions: List<TurnRestriction>? = emptyList(),
    val trafficLights: List<LatLng>? = emptyList(),
    val truckRestrictions: List<TruckRestriction>? = emptyList(),
    val fee: Int = 0,
    val tollDistance: Int = 0,
    val limitStatus: Int = 0,
    val tag: String? = null,
    val experienceRouteId: String? = null
) {
    /** trafficStatus: 0 unknown, 1 smooth, 2 slow, 3 jammed, 4 heavily jammed. */
    class TrafficItem(val from: Int, val to: Int, val trafficStatus: Int, val distance: Int)

    class SegmentItem(val from: Int, val to: Int, val distance: Int, val time: Int, val adcode: Int, val roadNames: List<RoadName>?)

    /** grade: 0 highway, 1 city expressway, 2 national road, 3 other; kind 13 = tunnel. */
    class RoadName(val name: String?, val grade: Int, val kind: Int, val length: Int, val from: Int, val to: Int)

    class TurnRestriction(val position: LatLng?, val roadName: String?)

    /** type: 0 height, 1 width, 2 weight, 3 axle load; value in metres or tonnes. */
    class TruckRestriction(val position: LatLng?, val type: Int, val value: Double)
}

/** What the traffic bar and the route-data info carry for one route. */
class NavDriveRouteData(val routeId: String?, val distance: Int, val trafficItems: List<NavDriveRoute.TrafficItem>?)

class NavRouteDataInfo(val mainRouteData: NavDriveRouteData?, val mainRoute: NavDriveRoute?)
