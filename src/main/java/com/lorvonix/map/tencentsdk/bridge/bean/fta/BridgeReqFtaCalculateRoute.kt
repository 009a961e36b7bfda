package com.lorvonix.map.tencentsdk.bridge.bean.fta

import com.tencent.lbssearch.RoutePlanRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.wlqq.phantom.plugin.amap.service.bean.bridge.BridgeNaviPoi
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeVehicleInfo

/**
 * Every field has a default, so a no-argument instance is valid. needNav asks for the navigation
 * engine (and a stored route); otherwise the route comes from route search.
 */
data class BridgeReqFtaCalculateRoute(
    var independentReqUid: String? = null,
    var startPoi: BridgeNaviPoi? = null,
    var wayPois: MutableList<BridgeNaviPoi>? = arrayListOf(),
    var endPoi: BridgeNaviPoi? = null,
    var vehicle: BridgeVehicleInfo? = null,
    var strategy: Int = 10,
    var needNav: Boolean = false,
    var needExperienceRoute: Boolean = false,
    var bridgeBizModel: BridgeBizModel? = null
)

/**
 * A route search for an fta request; the uid goes back in the response.
 */
class FtaRouteQuery(val request: RoutePlanRequest, val independentReqUid: String?)

fun BridgeReqFtaCalculateRoute.toDriveRouteQuery() = FtaRouteQuery(toRoutePlanRequest(RoutePlanRequest.DRIVE), independentReqUid)

fun BridgeReqFtaCalculateRoute.toTruckRouteQuery() = FtaRouteQuery(toRoutePlanRequest(RoutePlanRequest.TRUCK), independentReqUid)

private fun BridgeReqFtaCalculateRoute.toRoutePlanRequest(mode: Int) =
    RoutePlanRequest(mode, startPoi.toLatLng(), endPoi.toLatLng(), wayPois.orEmpty().map { it.toLatLng() })

private fun BridgeNaviPoi?.toLatLng() = LatLng(this?.latitude ?: 0.0, this?.longitude ?: 0.0)
