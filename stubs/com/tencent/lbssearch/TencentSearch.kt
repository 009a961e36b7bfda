// Stand-in for the vendor search SDK's route planning service (com.tencent.lbssearch): plans straight legs
// from -> way points -> to; distance is the haversine sum in metres, duration in minutes at a fixed speed per mode.
// Answers at once on the calling thread: code 1000 on success.
package com.tencent.lbssearch

import android.content.Context
import com.tencent.navix.api.navigator.DriveNavigator
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class RoutePlanRequest(val mode: Int, val from: LatLng, val to: LatLng, val wayPoints: List<LatLng> = emptyList()) {
    companion object {
        const val DRIVE = 0
        const val TRUCK = 1
        const val RIDE = 2
        const val WALK = 3
    }
}

class PlannedRoute(val distance: Float, val duration: Float, val points: List<LatLng>)

class RoutePlanResult(val paths: List<PlannedRoute>)

class TencentSearch(context: Context) {

    fun getRoutePlan(request: RoutePlanRequest, callback: (result: RoutePlanResult?, code: Int, message: String?) -> Unit) {
        val points = listOf(request.from) + request.wayPoints + request.to
        if (points.any { !isValid(it) } || request.from == request.to) {
            callback(null, CODE_BAD_POINTS, "invalid route points")
            return
        }
        val metres = points.zipWithNext { a, b -> DriveNavigator.distance(a, b) }.sum()
        val kmPerHour = when (request.mode) {
            RoutePlanRequest.TRUCK -> 50.0
            RoutePlanRequest.RIDE -> 15.0
            RoutePlanRequest.WALK -> 5.0
            else -> 60.0
        }
        val minutes = metres / 1000.0 / kmPerHour * 60.0
        callback(RoutePlanResult(listOf(PlannedRoute(metres.toFloat(), minutes.toFloat(), points))), CODE_OK, "ok")
    }

    private fun isValid(p: LatLng) = !p.latitude.isNaN() && !p.longitude.isNaN() &&
        !(p.latitude == 0.0 && p.longitude == 0.0) && p.latitude in -90.0..90.0 && p.longitude in -180.0..180.0

    companion object {
        const val CODE_OK = 1000
        const val CODE_BAD_POINTS = 1001
    }
}
