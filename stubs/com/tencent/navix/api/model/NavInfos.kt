// Stand-in for the vendor navigation SDK's guidance payloads (com.tencent.navix.api.model): plain
// data handed to the observers.
package com.tencent.navix.api.model

/** A navigation fix: speed in m/s, bearing in degrees from north, time in ms. */
class NavLocationInfo(
    val latitude: Double,
    val longitude: Double,
    val bearing: Float,
    val speed: Float,
    val accuracy: Float,
    val time: Long
)

/** Progress along the main route: distances in metres, time in minutes, speed in km/h. */
class NavDriveDataInfo(
    val routeId: String?,
    val totalDistance: Int,
    val remainingDistance: Int,
    val remainingTime: Int,
    val speed: Int,
    val currentRoadName: String?
)

class NavLaneInfo(val laneCount: Int)

/** Jam ahead: distance in metres, time in minutes; status as NavDriveRoute.TrafficItem. */
class NavTrafficJamInfo(val distance: Int, val time: Int, val trafficStatus: Int)

class NavEnlargedMapInfo

class NavIdleSectionInfo

class NavTollStationInfo

class NavWaypoint

class NavRecommendRouteInfo
