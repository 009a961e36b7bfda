package com.lorvonix.map.tencentsdk.manager.services

import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavRoutePlan
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo
import com.wlqq.phantom.plugin.amap.service.bean.bridge.IndependentRouteInfoModel
import com.wlqq.phantom.plugin.amap.service.bean.ftamap.FtaRoutePathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNav
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviIndependentRouteListener
import com.lorvonix.map.tencentsdk.bridge.bean.fta.FtaRoutePathProperty
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.impls.tencent.nav.TencentNav
import java.util.WeakHashMap

/**
 * Routes calculated for the bridge, kept by request uid until the page deletes them.
 */
object IndepCalculateRouteUtil {

    /**
     * Same data as TencentNav.amapNaviPathGroups: keys weak, values strong.
     */
    val tencentNaviPathGroups: MutableMap<MBAMapNaviPathGroup, NavRoutePlan<NavDriveRoute>> = WeakHashMap()

    val bridgePathGroupMap: MutableMap<String, MBAMapNaviPathGroup> = HashMap()

    val bridgeRouteInfoModelMap: MutableMap<String, IndependentRouteInfoModel> = HashMap()

    val ftaRoutePathGroupMap: MutableMap<String, FtaRoutePathGroup> = HashMap()

    /**
     * uid -> pathId (as String) -> properties of that path.
     */
    val ftaRoutePathPropertyMap: MutableMap<String, MutableMap<String, FtaRoutePathProperty>> = HashMap()

    /**
     * The navigation preference lives in TencentNaviManager, where reroute reads it.
     */
    @JvmStatic
    fun getNavSettingData(): MBNaviSettingData = TencentNaviManager.getNaviSetting()

    @JvmStatic
    fun setNavSettingData(data: MBNaviSettingData) = TencentNaviManager.setNaviSetting(data)

    @JvmStatic
    fun getAMapNavi(bizModel: MBBizModel?): IMBAMapNav = TencentNav(bizModel)

    /**
     * The vehicle is set on the navigator first, so truck routes use its options.
     */
    @JvmStatic
    fun independentCalculateRoute(
        vehicleInfo: MBVehicleInfo?,
        fromPoi: MBNaviPoi?,
        toPoi: MBNaviPoi?,
        wayPoints: List<MBNaviPoi>,
        strategy: Int,
        transportType: Int,
        needExperienceRoute: Boolean,
        listener: IMBAMapNaviIndependentRouteListener,
        bizModel: MBBizModel?
    ): Boolean {
        val navi = getAMapNavi(bizModel)
        navi.setCarInfo(vehicleInfo)
        return navi.independentCalculateRoute(
            fromPoi, toPoi, wayPoints.toMutableList(), strategy, transportType, needExperienceRoute, listener
        )
    }
}
