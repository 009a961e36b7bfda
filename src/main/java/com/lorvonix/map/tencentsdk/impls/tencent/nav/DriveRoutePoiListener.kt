package com.lorvonix.map.tencentsdk.impls.tencent.nav

import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.navix.api.plan.RoutePlanRequester
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.OnLocationResultListener
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil

/**
 * POI form of DriveRouteLocationListener: plans from the current fix to the POI through the
 * waypoint POIs, and hands the result to DriveRoutePoiPlanCallback.
 */
internal class DriveRoutePoiListener(
    val nav: TencentNav,
    private val to: MBNaviPoi?,
    private val wayPoints: List<MBNaviPoi>?,
    private val strategy: Int,
) : OnLocationResultListener {

    override fun onGetLocationResult(info: LocationInfo) {
        if (info.isSuccess) {
            val settingData = MBNaviSettingData().apply { defaultPreference = strategy }
            nav.tencentNav.searchRoute(
                RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                    .start(
                        NavSearchPoint(
                            if (info.latitude.isNaN()) 0.0 else info.latitude,
                            if (info.longitude.isNaN()) 0.0 else info.longitude,
                        )
                    )
                    .end(to?.let(PoiToSearchPointMapper) ?: NavSearchPoint(0.0, 0.0))
                    .wayPoints(wayPoints?.filter { it.coordinate != null }?.map(PoiToSearchPointMapper))
                    .options(
                        DriveRoutePlanOptions.newBuilder()
                            .avoidLimit(nav.lastCarInfo?.isRestriction ?: true)
                            .avoidCongestion(settingData.isAvoidCongestion)
                            .preferHighway(settingData.isHightWay)
                            .avoidToll(settingData.isAvoidCharge)
                            .avoidHighway(settingData.isNoHighWay)
                            .licenseNumber(nav.lastCarInfo?.plateNumber)
                            .truckOptions(
                                if ("1" == nav.lastCarInfo?.carType) {
                                    nav.lastCarInfo?.let { NaviTransformUtil.toTruckOptions(it) }
                                } else null
                            )
                            .build()
                    )
                    .build(),
                DriveRoutePoiPlanCallback(this)
            )
        } else {
            val error = NavError(NavError.Code.POINTS_ERROR.asValue(), "起点坐标异常")
            nav.amapNaviListeners.values.forEach { it.onCalculateRouteFailure(error) }
        }
    }
}
