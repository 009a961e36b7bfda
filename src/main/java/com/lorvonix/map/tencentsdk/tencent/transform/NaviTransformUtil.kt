/*
 * A facade that exposes the extension converters as ordinary methods, plus the conversions into
 * SDK request types: search points and truck planning options. Route plans go through
 * toMBAMapNaviPath for each route, so the path group here and MBAMapCalcRouteResult.routeIds list
 * the routes in the same order.
 */
package com.lorvonix.map.tencentsdk.tencent.transform

import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviLocation
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi

/**
 * Conversions between the navigation SDK's types and the host's, called as NaviTransformUtil.x().
 */
object NaviTransformUtil {

    /**
     * One path per route of the plan, in the plan's order, with the first as main path. Each
     * path's pathId is its numeric route id, so starting a path finds the route again. A plan
     * without routes gives null.
     */
    fun toMBAMapNaviPathGroup(plan: NavRoutePlan<NavDriveRoute>): MBAMapNaviPathGroup? {
        // Every route is converted before the empty check, and an empty plan costs only the empty
        // map.
        val paths = plan.routes.map { it.toMBAMapNaviPath() }
        if (paths.isEmpty()) return null
        return MBAMapNaviPathGroup().also {
            it.naviPaths = paths
            // Index 0 selects the first route of the plan as the main path.
            it.mainIndex = 0
        }
    }

    fun toMBAMapNaviPath(route: NavDriveRoute): MBAMapNaviPath = route.toMBAMapNaviPath()

    /**
     * The coordinate goes to NavSearchPoint as latitude first, then longitude.
     */
    fun toNavSearchPoint(latLng: MBNaviLatLng): NavSearchPoint =
        NavSearchPoint(latLng.latitude, latLng.longitude)

    /**
     * A POI without a coordinate becomes (0.0, 0.0), as elsewhere in TencentNav.
     */
    fun toNavSearchPoint(poi: MBNaviPoi): NavSearchPoint =
        NavSearchPoint(poi.coordinate?.latitude ?: 0.0, poi.coordinate?.longitude ?: 0.0)

    /**
     * The host's axisCount feeds the SDK's axleCount. Experience routes are requested only when
     * the caller passes true.
     */
    fun toTruckOptions(
        carInfo: MBVehicleInfo,
        needExperienceRoute: Boolean = false
    ): DriveRoutePlanOptions.TruckOptions =
        DriveRoutePlanOptions.TruckOptions().also {
            it.length = carInfo.length
            it.width = carInfo.width
            it.height = carInfo.height
            it.weight = carInfo.weight
            it.axleCount = carInfo.axisCount
            it.needExperienceRoute = needExperienceRoute
        }

    fun toMBMapNaviLocation(location: NavLocationInfo): MBAMapNaviLocation =
        location.toMBMapNaviLocation()

    fun toMBCalculateRouteResult(error: NavError): MBAMapCalcRouteResult =
        error.toMBCalculateRouteResult()
}
