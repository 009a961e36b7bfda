/*
 * Waits for a location fix and, if it succeeded, asks nav.tencentNav for a driving route from that
 * fix to the first destination, passing the given waypoints. Route options come from two sources:
 * the strategy, applied through an MBNaviSettingData, and nav.lastCarInfo for plate, restriction
 * and truck data. The engine's answer goes to a DriveRoutePlanCallback that holds this listener,
 * so it reaches nav's listeners and path-group map. A failed fix never reaches the engine; each
 * listener in nav.amapNaviListeners gets a route failure instead.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.navix.api.plan.RoutePlanRequester
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.OnLocationResultListener
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil
import com.lorvonix.map.tencentsdk.util.ext.filterAndMap

/**
 * 驾车路线规划回调
 * [TencentNav.calculateDriveRoute]
 */
internal class DriveRouteLocationListener(
    val nav: TencentNav,
    private val to: List<MBNaviLatLng>?,
    private val wayPoints: List<MBNaviLatLng>?,
    private val strategy: Int,
) : OnLocationResultListener {
    override fun onGetLocationResult(info: LocationInfo) {
        // A NaN latitude or longitude is sent as 0.0. A null to list makes the end point (0.0,
        // 0.0). Only to[0] is used, and later destinations are ignored.
        if (info.isSuccess) {
            // Only defaultPreference is set, to strategy, before the four avoid and prefer flags
            // below are read from this object.
            val settingData = MBNaviSettingData().apply { defaultPreference = strategy }
            // 开始腾讯导航算路
            nav.tencentNav.searchRoute(
                RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                    .start(
                        NavSearchPoint(
                            if (info.latitude.isNaN()) 0.0 else info.latitude,
                            if (info.longitude.isNaN()) 0.0 else info.longitude,
                        )
                    )
                    .end(NavSearchPoint(to?.get(0)?.latitude ?: 0.0, to?.get(0)?.longitude ?: 0.0))
                    .wayPoints(wayPoints?.filterAndMap { NaviTransformUtil.toNavSearchPoint(it) })
                    .options(
                        DriveRoutePlanOptions.newBuilder()
                            .avoidLimit(nav.lastCarInfo?.isRestriction ?: true)
                            .avoidCongestion(
                                settingData.isAvoidCongestion
                            )
                            .preferHighway(
                                settingData.isHightWay
                            )
                            .avoidToll(
                                settingData.isAvoidCharge
                            )
                            .avoidHighway(
                                settingData.isNoHighWay
                            )
                            .licenseNumber(nav.lastCarInfo?.plateNumber)
                            .truckOptions(
                                if ("1" == nav.lastCarInfo?.carType) {
                                    // Truck options are attached only when carType is the string
                                    // "1"; any other type, or no car info, sends null. With no car
                                    // info at all, avoidLimit falls back to true.
                                    nav.lastCarInfo
                                        ?.let { NaviTransformUtil.toTruckOptions(it) }
                                } else null
                            )
                            .build()
                    )
                    .build(),
                DriveRoutePlanCallback(this)
            )
        } else {
            // The request is not sent; every registered listener gets a POINTS_ERROR whose message
            // says the start coordinate is abnormal.
            val error = NavError(NavError.Code.POINTS_ERROR.asValue(), "起点坐标异常")
            nav.amapNaviListeners.values.forEach { it.onCalculateRouteFailure(error) }
        }
    }
}
