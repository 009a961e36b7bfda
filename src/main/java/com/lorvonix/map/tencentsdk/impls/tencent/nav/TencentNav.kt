/*
 * Adapts an AMap-style navigation interface (IMBAMapNav) onto the Tencent NavigatorDrive held by
 * TencentNaviManager, translating requests, options and callbacks between the two models. Route
 * planning builds a Tencent request from points, a strategy and the last stored vehicle info. Its
 * callback converts the returned plan into an MBAMapNaviPathGroup, stores the pair in this
 * instance's weak map and in IndepCalculateRouteUtil, and then reports to listeners. Navigation
 * starts from those stored plans or from a path id, after setting the shared flags in
 * TencentNaviManager.mbaMapNaviState and its naviInfoData; setCarInfo needs to come before
 * planning, because the vehicle type read at that moment decides truck options and the QPS key.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import android.content.Context
import android.location.Location

import com.tencent.navix.api.config.MultiRouteConfig
import com.tencent.navix.api.config.SimulatorConfig
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRerouteReqParam
import com.tencent.navix.api.model.NavRoadType
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.model.NavTTSInfo
import com.tencent.navix.api.model.NavTTSMode
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNav
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviIndependentRouteListener
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviListener
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBParallelRoadListener
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.location.service.OnLocationResultListener
import com.lorvonix.map.tencentsdk.MapInitializer
import com.lorvonix.map.tencentsdk.impls.nav.MBParallelRoadListener
import com.lorvonix.map.tencentsdk.impls.tencent.manage.NaviInfoData
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.util.BridgeApp
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.ext.extSimpleName
import com.lorvonix.map.tencentsdk.util.ext.filterAndMap
import com.lorvonix.map.tencentsdk.util.ext.WarningUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil

import java.util.WeakHashMap

/**
 * The constructor's bizModel is kept in a mutable field that setApiKey can replace; it feeds
 * tracking calls and each NaviInfoData created when navigation starts.
 */
class TencentNav(bizModel: MBBizModel? = null) : IMBAMapNav, ITracker {
    private var bizModel: MBBizModel? = bizModel
    override fun getBizModel(): MBBizModel? = bizModel
    /**
     * Last non-null vehicle passed to setCarInfo. carType "1" selects truck options and the truck
     * QPS key, and only carType "0" allows multi-route mode. A null value means no truck options,
     * the car QPS key, avoidLimit true and no plate number.
     */
    internal var lastCarInfo: MBVehicleInfo? = null
    /**
     * Mirrors the last value given to either setScreenAlwaysBright overload; isScreenAlwaysBright
     * reads it back rather than querying the screen.
     */
    internal var screenAlwaysBright = false
    /**
     * Maps each caller listener to the single wrapper registered with the SDK, so adding twice
     * registers once and removal can find the exact observer to unregister. Keys are strong, so
     * listeners stay until removed or until destroy runs.
     */
    internal val amapNaviListeners = hashMapOf<IMBAMapNaviListener, MBTencentNaviListener>()
    /**
     * Weak keys let an entry disappear once the caller no longer holds its listener; the map keeps
     * at most one wrapper per listener.
     */
    private val parallelRoadListeners = WeakHashMap<IMBParallelRoadListener, MBParallelRoadListener>()
    /**
     * Each plan returned by calculateDriveRoute or independentCalculateRoute with a non-null group
     * lands here, keyed by that converted group. Keys are weak, so an entry lasts only while
     * something still references the group; startNavi, getNaviPath and getNaviPaths read the
     * values.
     */
    internal val amapNaviPathGroups =
        WeakHashMap<MBAMapNaviPathGroup, NavRoutePlan<NavDriveRoute>>()

    /**
     * Fetched from TencentNaviManager on every access, so each call goes to whatever navigator the
     * manager holds at that moment rather than to one cached here.
     */
    internal val tencentNav: NavigatorDrive
        get() = TencentNaviManager.getAmapNavi()

    private fun log(
        methodName: String,
        params: String? = null,
        result: String? = null
    ) {
        LogUtil.logABV2(this, methodName, params, result)
    }

    override fun getVersion(): String {
        log("getVersion")
        return "1.0.0"
    }

    override fun setTtsPlaying(playing: Boolean) {
        log("setTtsPlaying")
    }

    override fun isTtsPlaying(): Boolean {
        log("isTtsPlaying")
        return false
    }

    /**
     * The four flags are the distinct bits 1, 4, 2 and 8, so adding them equals OR-ing them. For
     * example, avoidCongestion plus avoidCost gives 1 + 2 = 3, and all four set gives 15.
     */
    override fun strategyConvert(avoidCongestion: Boolean, avoidHighway: Boolean, avoidCost: Boolean, prioritiseHighway: Boolean): Int {
        val result = (if (avoidCongestion) 1 else 0) +
                (if (avoidHighway) 4 else 0) +
                (if (avoidCost) 2 else 0) +
                (if (prioritiseHighway) 8 else 0)

        log("strategyConvert", "avoidCongestion: $avoidCongestion, avoidHighway: $avoidHighway, avoidCost: $avoidCost, prioritiseHighway: $prioritiseHighway", result.toString())
        return result
    }

    /**
     * Unregisters each wrapper from the SDK and empties the listener map. Stored path groups,
     * parallel-road listeners, car info and simulator settings are left as they are.
     */
    override fun destroy() {
        log("destroy")
        amapNaviListeners.values.forEach {
            // 移除所有监听
            tencentNav.unregisterObserver(it)
        }
        amapNaviListeners.clear()
    }

    /**
     * Starts guidance on the first route of a stored plan. Shared navigation state, naviInfoData
     * and the tracking event are set before the checks below, so they are updated even when the
     * method returns false.
     */
    override fun startNavi(naviType: Int, naviSourceType: Int): Boolean {
        //keep drive
        TencentNaviManager.mbaMapNaviState.isNaviDriving = true
        TencentNaviManager.mbaMapNaviState.naviSourceType = naviSourceType
        //set navi info every time
        TencentNaviManager.naviInfoData = NaviInfoData(lastCarInfo, bizModel)
        TrackerUtil.trackerHubble("MBAMapNav", "startNavi_$naviSourceType", 1.0, bizModel = bizModel)
        // No plan has been stored yet, or every group has been collected from the weak map, so
        // there is nothing to navigate.
        if (amapNaviPathGroups.values.isEmpty()) {
            return false
        }
        // Takes the first value in the WeakHashMap's iteration order, which is not insertion
        // order; with several stored plans the chosen one is not tied to the latest request.
        val navPlan = amapNaviPathGroups.values.first()
        val routeId = navPlan.routes?.first()?.routeId

        // A null or empty route id returns false. Otherwise the simulator is configured before
        // startNavigation, so a simulated run begins with the intended speed and enabled state.
        if (routeId.isNullOrEmpty()) {
            return false
        }

        setSimulatorNavi(naviType)

        // The SDK's return value is not checked; reaching this call is enough for true.
        tencentNav.startNavigation(routeId)
        return true
    }

    /**
     * Sets a config that moves along the route at speed 80, which overrides any earlier
     * setEmulatorNaviSpeed value. Any naviType other than 2 switches simulation off, so each start
     * resets the choice made by the previous one.
     */
    private fun setSimulatorNavi(naviType: Int) {
        // 腾讯的模拟导航与高德的不太一样，需要再设置速度；naviType 为 2 时开启模拟导航
        val config: SimulatorConfig = SimulatorConfig.Builder(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE)
            .setSimulateSpeed(80)
            .build()
        tencentNav.simulator().setConfig(config)
        tencentNav.simulator().setEnable(naviType == 2)
    }

    /**
     * Starts guidance on the main path id of the given group and records naviSourceType 0. Returns
     * false only when the group, its main path or its path id is null; the SDK's result is logged
     * but not returned.
     */
    override fun startNaviWithPath(
        naviType: Int,
        pathGroup: MBAMapNaviPathGroup?
    ): Boolean {
        LogUtil.logeDebug("TencentNav---------isNaving:${tencentNav.isNavigating}")
        log("startNaviWithPath", "$naviType, ${pathGroup?.extSimpleName()}")
        pathGroup?.mainPath?.pathId?.let { pathId ->
            //keep drive
            TencentNaviManager.mbaMapNaviState.isNaviDriving = true
            TencentNaviManager.mbaMapNaviState.naviSourceType = 0
            //set navi info every time
            TencentNaviManager.naviInfoData = NaviInfoData(lastCarInfo, bizModel)

            setSimulatorNavi(naviType)
            tencentNav.startNavigation(pathId.toString()).also {
                TrackerUtil.trackerHubble("MBAMapNav", "startNaviWithPath_0", 1.0, bizModel = bizModel)
                log("startNaviWithPath", "$naviType", it.toString())
            }
            return true
        }
        return false
    }

    /**
     * Same as the two-argument overload, except that the caller's naviSourceType is stored in the
     * shared state and appended to the tracking event name, e.g. 3 gives "startNaviWithPath_3".
     */
    override fun startNaviWithPath(
        naviType: Int,
        pathGroup: MBAMapNaviPathGroup?,
        naviSourceType: Int
    ): Boolean {
        LogUtil.logeDebug("TencentNav---------isNaving:${tencentNav.isNavigating}")
        log("startNaviWithPath", "$naviType, ${pathGroup?.extSimpleName()}")
        pathGroup?.mainPath?.pathId?.let { pathId ->
            //keep drive
            TencentNaviManager.mbaMapNaviState.isNaviDriving = true
            TencentNaviManager.mbaMapNaviState.naviSourceType = naviSourceType
            //set navi info every time
            TencentNaviManager.naviInfoData = NaviInfoData(lastCarInfo, bizModel)

            setSimulatorNavi(naviType)
            tencentNav.startNavigation(pathId.toString()).also {
                TrackerUtil.trackerHubble("MBAMapNav", "startNaviWithPath_$naviSourceType", 1.0, bizModel = bizModel)
                log("startNaviWithPath", "$naviType", it.toString())
            }
            return true
        }
        return false
    }

    override fun pauseNavi() {
        log("pauseNavi")
    }

    /**
     * Clears both driving flags before stopping, so code reading mbaMapNaviState sees navigation
     * as ended; stored plans and listeners are kept for a later start.
     */
    override fun stopNavi() {
        TencentNaviManager.mbaMapNaviState.isNaviDriving = false
        //keep drive -> stop
        TencentNaviManager.mbaMapNaviState.isNaviBackDriving = false
        log("stopNavi")
        tencentNav.stopNavigation()
    }

    override fun resumeNavi() {
        log("resumeNavi")
    }

    override fun readNaviInfo(): Boolean {
        log("readNaviInfo")

        return true
    }

    override fun readTrafficInfo(frontDistance: Int): Boolean {
        log("readTrafficInfo", frontDistance.toString())
        return true
    }

    /**
     * Plans a driving route from the first entries of from and to, passing along the waypoints. It
     * returns true right away, and the result arrives through onCalculateRouteSuccess or
     * onCalculateRouteFailure on each registered listener.
     */
    override fun calculateDriveRoute(from: List<MBNaviLatLng>?, to: List<MBNaviLatLng>?, wayPoints: List<MBNaviLatLng>?, strategy: Int): Boolean {
        WarningUtil.trackerCheckBizName(bizModel)
        // Vehicle type "1" is counted under the truck QPS key; any other type, or no car info, is
        // counted under the car key.
        val qpsKey = if (lastCarInfo?.carType == "1") { "QPS__routePlan_truck_nav" } else { "QPS__routePlan_car_nav" }
        trackQpsKey(qpsKey)
        log("calculateDriveRoute", "fun 1")
        //pv 打点
        TrackerUtil.trackerPvParams("routePlan", "amap_nav_calculateDriveRoute", from, to, wayPoints, strategy, lastCarInfo)
        // A start counts as invalid when from is null or either of its coordinates is exactly 0.0.
        // In that case the method locates once and plans from the current position; a failed fix
        // gives every listener onCalculateRouteFailure.
        if (from == null || from[0] == null || from[0].latitude == 0.0 || from[0].longitude == 0.0) {
            // 起点无效时先定位，用当前位置作为起点重新规划
            ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(MapContextUtil.getContext(), "LBS_BRIDGE_TRADE", DriveRouteModeLocationListener(this, to, wayPoints, strategy))
        } else {
            // Only the first from entry is used; any later entries are ignored.
            val fromPoint = NavSearchPoint(
                from[0].latitude,
                from[0].longitude
            )

            // A null to list, or a null first entry, makes the destination 0.0, 0.0.
            val toPoint = NavSearchPoint(
                to?.get(0)?.latitude ?: 0.0,
                to?.get(0)?.longitude ?: 0.0
            )

            // filterAndMap converts the waypoints to NavSearchPoint values; a null waypoints list
            // stays null in the request.
            val searchWayPoints: List<NavSearchPoint>? = wayPoints?.filterAndMap { NavSearchPoint(it.latitude, it.longitude) }

            // Only defaultPreference is taken from strategy. The avoid and prefer flags used below
            // are read back from this object, so how a strategy value turns into those flags is
            // decided by MBNaviSettingData, not here.
            val naviSet = MBNaviSettingData().apply {
                defaultPreference = strategy
            }
            // Truck options are built only for carType "1"; every other vehicle sends null.
            val truckOptions: DriveRoutePlanOptions.TruckOptions? =
                if (lastCarInfo?.carType == "1") {
                    lastCarInfo?.let { NaviTransformUtil.toTruckOptions(it) }
                } else {
                    null
                }
            // Without car info, avoidLimit defaults to true and the plate number is null.
            val request = RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                .start(fromPoint)
                .end(toPoint)
                .wayPoints(searchWayPoints)
                .options(
                    DriveRoutePlanOptions.newBuilder()
                        .avoidLimit(lastCarInfo?.isRestriction ?: true)
                        .avoidCongestion(naviSet.isAvoidCongestion)
                        .preferHighway(naviSet.isHightWay)
                        .avoidToll(naviSet.isAvoidCharge)
                        .avoidHighway(naviSet.isNoHighWay)
                        .licenseNumber(lastCarInfo?.plateNumber)
                        .truckOptions(truckOptions)
                        .build()
                )
                .build()
            // The callback reads amapNaviListeners when it runs, so a listener added after this
            // call but before the result still receives it.
            tencentNav.searchRoute(
                request,
                object : DriveRoutePlanRequestCallback() {
                    override fun onResultCallback(
                        navRoutePlan: NavRoutePlan<NavDriveRoute>?,
                        error: NavError?
                    ) {
                        // An error takes precedence over any plan: every listener gets the
                        // failure, the failure is tracked, and nothing is stored.
                        if (error != null) {
                            val errorJson = JsonUtil.toJson(error)
                            amapNaviListeners.values.forEach {
                                it.onCalculateRouteFailure(error)
                            }
                            //失败Tracker
                            TrackerUtil.trackerPVFailure("independentRoutePlan", errorJson)
                            return
                        }
                        // 加入group中 key为弱引用 value为强引用
                        val group = navRoutePlan?.let { NaviTransformUtil.toMBAMapNaviPathGroup(it) }
                        // Both the plan and its converted group must be non-null to be stored; the
                        // same pair is also written to the shared
                        // IndepCalculateRouteUtil.tencentNaviPathGroups.
                        if (group != null && navRoutePlan != null) {
                            amapNaviPathGroups[group] = navRoutePlan
                            IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
                        }

                        // Success is reported with the raw Tencent plan, even when it is null and
                        // nothing was stored.
                        amapNaviListeners.values.forEach {
                            it.onCalculateRouteSuccess(navRoutePlan)
                        }
                    }
                }
            )
        }

        // True only means the request or the location lookup was started, not that a route was
        // found.
        return true

    }

    /**
     * This overload takes no start point. It always locates first and then plans from the current
     * position. It returns true before the location arrives, and a failed location gives every
     * listener onCalculateRouteFailure.
     */
    override fun calculateDriveRoute(to: List<MBNaviLatLng>?, wayPoints: List<MBNaviLatLng>?, strategy: Int): Boolean {
        WarningUtil.trackerCheckBizName(bizModel)
        val qpsKey = if (lastCarInfo?.carType == "1") { "QPS__routePlan_truck_nav" } else { "QPS__routePlan_car_nav" }
        trackQpsKey(qpsKey)
        log("calculateDriveRoute", "fun 2")
        //pv 打点
        TrackerUtil.trackerPvParams("routePlan", "amap_nav_calculateDriveRoute", to, wayPoints, strategy, lastCarInfo)
        // 先定位，用当前位置作为起点规划
        ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(MapContextUtil.getContext(), "LBS_BRIDGE_TRADE", DriveRouteLocationListener(this, to, wayPoints, strategy))

        return true
    }

    /**
     * POI-based variant of the flow above. A fromPoi whose coordinate is null does not go through
     * location, because comparing null with 0.0 is false; it reaches the else branch and plans
     * from 0.0, 0.0.
     */
    override fun calculateDriveRoute(fromPoi: MBNaviPoi?, toPoi: MBNaviPoi?, wayPoints: List<MBNaviPoi>?, strategy: Int): Boolean {
        WarningUtil.trackerCheckBizName(bizModel)
        val qpsKey = if (lastCarInfo?.carType == "1") { "QPS__routePlan_truck_nav" } else { "QPS__routePlan_car_nav" }
        trackQpsKey(qpsKey)
        log("calculateDriveRoute", "fun 5")

        //pv 打点
        TrackerUtil.trackerPvParams("routePlan", "amap_nav_calculateDriveRoute", fromPoi, toPoi, wayPoints, strategy, lastCarInfo)

        //去掉 address name poi等属性的返回主要为位置信息
        if (fromPoi == null || fromPoi.coordinate?.latitude == 0.0 || fromPoi.coordinate?.longitude == 0.0) {
            // 起点无效时先定位，用当前位置作为起点重新规划
            ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(MapContextUtil.getContext(), "LBS_BRIDGE_TRADE", DriveRoutePoiListener(this, toPoi, wayPoints, strategy))
        } else {
            val fromPoint = NavSearchPoint(
                fromPoi.coordinate?.latitude ?: 0.0,
                fromPoi.coordinate?.longitude ?: 0.0
            )

            // A missing toPoi or coordinate gives destination 0.0, 0.0.
            val toPoint = NavSearchPoint(
                toPoi?.coordinate?.latitude ?: 0.0,
                toPoi?.coordinate?.longitude ?: 0.0
            )

            // The lambda yields null for a POI with no coordinate; filterAndMap decides what
            // becomes of that value.
            val searchWayPoints: List<NavSearchPoint>? = wayPoints?.filterAndMap { poi ->
                poi.coordinate?.let { NavSearchPoint(it.latitude, it.longitude) }
            }
            val naviSet = MBNaviSettingData().apply {
                defaultPreference = strategy
            }

            val truckOptions: DriveRoutePlanOptions.TruckOptions? =
                if (lastCarInfo?.carType == "1") {
                    lastCarInfo?.let { NaviTransformUtil.toTruckOptions(it) }
                } else {
                    null
                }

            // MBNaviSetting 提供的是AMap的属性枚举 根据实际业务情况转化成腾讯枚举
            // 以防万一 对必要字段考虑传递为空的情况
            val request =
                RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                    .start(fromPoint)
                    .end(toPoint)
                    .wayPoints(searchWayPoints)
                    .options(DriveRoutePlanOptions.newBuilder()
                        .avoidLimit(lastCarInfo?.isRestriction ?: true)
                        .avoidCongestion(naviSet.isAvoidCongestion)
                        .preferHighway(naviSet.isHightWay)
                        .avoidToll(naviSet.isAvoidCharge)
                        .avoidHighway(naviSet.isNoHighWay)
                        .licenseNumber(lastCarInfo?.plateNumber)
                        //货车配置
                        .truckOptions(truckOptions)
                        .build())
                    .build()

            // Result handling matches the point-based overload: on failure, all listeners are told
            // and the failure is tracked; on success, the plan is stored in both maps and then
            // broadcast.
            tencentNav.searchRoute(
                request,
                object : DriveRoutePlanRequestCallback() {
                    override fun onResultCallback(
                        navRoutePlan: NavRoutePlan<NavDriveRoute>?,
                        error: NavError?
                    ) {
                        if (error != null) {
                            val errorJson = JsonUtil.toJson(error)
                            amapNaviListeners.values.forEach {
                                it.onCalculateRouteFailure(error)
                            }
                            //失败Tracker
                            TrackerUtil.trackerPVFailure("independentRoutePlan", errorJson)
                            return
                        }
                        // 加入group中 key为弱引用 value为强引用
                        val group = navRoutePlan?.let { NaviTransformUtil.toMBAMapNaviPathGroup(it) }
                        if (group != null && navRoutePlan != null) {
                            amapNaviPathGroups[group] = navRoutePlan
                            IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
                        }

                        amapNaviListeners.values.forEach {
                            it.onCalculateRouteSuccess(navRoutePlan)
                        }
                    }
                }
            )
        }
        return true
    }

    /**
     * A null carInfo is ignored, so the previous vehicle stays in effect. The value is read only
     * later, when planning, starting navigation or setting multi-route mode.
     */
    override fun setCarInfo(carInfo: MBVehicleInfo?) {
        log("setCarInfo", JsonUtil.toJsonFilter(carInfo))
        if (carInfo != null) {
            lastCarInfo = carInfo
        }
    }

    /**
     * Marks navigation as driving, then asks the SDK to reroute the active navigation. It returns
     * true without waiting for the reroute.
     */
    override fun reCalculateRoute(strategy: Int): Boolean {

        //keep drive
        TencentNaviManager.mbaMapNaviState.isNaviDriving = true
        val qpsKey = if (lastCarInfo?.carType == "1") { "QPS__routePlan_truck_nav" } else { "QPS__routePlan_car_nav" }
        trackQpsKey(qpsKey)
        log("reCalculateRoute", strategy.toString())
        //pv 打点
        TrackerUtil.trackerPvParams("routePlan", "amap_nav_reCalculateRoute", strategy, lastCarInfo)
        // The four flags come from the manager's current navigation settings at the moment of the
        // call.
        val naviSet = TencentNaviManager.getNaviSetting()
        val builder: NavRerouteReqParam.SearchPreferenceParamBuilder =
            NavRerouteReqParam.newBuilder(NavRerouteReqParam.SearchPreferenceParamBuilder::class.java)
        val param = builder
            .avoidHighway(naviSet.isNoHighWay)
            .preferHighway(naviSet.isHightWay)
            .avoidTraffic(naviSet.isAvoidCongestion)
            .avoidToll(naviSet.isAvoidCharge)
            .build()
        tencentNav.reroute(param)

        return true
    }

    /**
     * Looks among all stored plans for the route whose id equals the SDK's current main route id;
     * if several match, the last one visited wins. Without a match it falls back to the SDK's own
     * main route, and it returns null when neither exists.
     */
    override fun getNaviPath(): MBAMapNaviPath? {
        val currentRouteId = tencentNav.navRouteDataInfo?.mainRouteData?.routeId
        var naviRoute: NavDriveRoute? = null
        // When currentRouteId is null, only routes whose id is also null can match.
        amapNaviPathGroups.values.forEach { routePlan ->
            routePlan.routes.forEach {
                if (currentRouteId == it.routeId) {
                    naviRoute = it
                }
            }
        }
        if (naviRoute == null) {
            naviRoute = tencentNav.navRouteDataInfo?.mainRoute
        }
        return naviRoute?.let { NaviTransformUtil.toMBAMapNaviPath(it) }
    }

    /**
     * Returns the routes of the stored plan that contains the current main route, keyed by
     * position; a plan with three routes gives keys 0, 1 and 2. When no stored plan contains that
     * route, the result is an empty map, not null.
     */
    override fun getNaviPaths(): MutableMap<Int, MBAMapNaviPath>? {
        log("getNaviPaths")
        val currentRouteId = tencentNav.navRouteDataInfo?.mainRouteData?.routeId
        var currentRoutePlan: NavRoutePlan<NavDriveRoute>? = null
        amapNaviPathGroups.values.forEach { routePlan ->
            routePlan.routes.forEach {
                if (currentRouteId == it.routeId) {
                    currentRoutePlan = routePlan
                }
            }
        }
        val paths = mutableMapOf<Int, MBAMapNaviPath>()
        currentRoutePlan?.routeDatas?.forEachIndexed { index, navDriveRoute ->
            paths[index] = NaviTransformUtil.toMBAMapNaviPath(navDriveRoute)
        }
        return paths
    }

    /**
     * Replaces the simulator config with the given speed without changing whether simulation is
     * enabled. startNavi and the two- and three-argument startNaviWithPath later reset the speed
     * to 80 through setSimulatorNavi.
     */
    override fun setEmulatorNaviSpeed(speed: Int) {
        log("setEmulatorNaviSpeed", speed.toString())
        val config: SimulatorConfig = SimulatorConfig.builder(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE)
            .setSimulateSpeed(speed)
            .build()
        tencentNav.simulator().setConfig(config)
    }

    /**
     * Null listeners are ignored, and a listener already present is not wrapped again, so each
     * caller listener maps to exactly one registered observer.
     */
    override fun addAMapNaviListener(listener: IMBAMapNaviListener?) {
        log("addAMapNaviListener", listener?.extSimpleName())
        listener ?: return
        // 重复添加 - 去重
        if (amapNaviListeners.containsKey(listener)) {
            return
        }
        val wrapper = MBTencentNaviListener(listener)
        amapNaviListeners[listener] = wrapper
        tencentNav.registerObserver(wrapper)
    }

    /**
     * Removes the wrapper and unregisters it. For a listener that was never added, remove returns
     * null, and that null is what gets passed to unregisterObserver.
     */
    override fun removeAMapNaviListener(listener: IMBAMapNaviListener?) {
        log("removeAMapNaviListener", listener?.extSimpleName())
        listener ?: return
        tencentNav.unregisterObserver(amapNaviListeners.remove(listener))
    }

    override fun startGPS(): Boolean {
        log("startGPS")
        return true
    }

    override fun stopGPS(): Boolean {
        log("stopGPS")
        return true
    }

    override fun startAimlessMode(aimlessMode: Int) {
        log("startAimlessMode", aimlessMode.toString())
    }

    override fun stopAimlessMode() {
        log("stopAimlessMode")
    }

    /**
     * Passes the id as a string route id; the SDK's result is only logged, and the method returns
     * true in every case.
     */
    override fun selectRouteId(id: Int): Boolean {
        tencentNav.setMainRoute(id.toString()).also {
            log("selectRouteId", id.toString(), it.toString())
        }
        return true
    }

    override fun isGpsReady(): Boolean {
        log("isGpsReady")
        return true
    }

    /**
     * 0 and any value other than 1 or 2 map to silent; for example, 5 mutes voice guidance just as
     * 0 does.
     */
    override fun setBroadcastMode(mode: Int): Boolean {
        log("setBroadcastMode", mode.toString())
        // 播报模式 mode 1：简洁播报 2：普通播报 其他：静音
        tencentNav.setTTSMode(
            when (mode) {
                0 -> NavTTSMode.MODE_TTS_SILENT
                1 -> NavTTSMode.MODE_TTS_CONCISE
                2 -> NavTTSMode.MODE_TTS_NORMAL
                else -> NavTTSMode.MODE_TTS_SILENT
            }
        )

        return true
    }


    /**
     * Asks the SDK to reroute onto a parallel road chosen from the two hint types in
     * TencentNaviManager.navParallelRoadStatus; without a status, nothing happens.
     */
    override fun switchParallelRoad(parallelType: Int) {
        log("switchParallelRoad", parallelType.toString())
        val parallelRoadStatus = TencentNaviManager.navParallelRoadStatus
        // parallelType 1：主辅路切换 2：高架上下切换
        if (parallelRoadStatus != null) {
            val firstHintType = parallelRoadStatus.firstHintType
            val secHintType = parallelRoadStatus.secHintType
            // For type 1, main road wins over serving road: first hint ServingRoad with second
            // hint MainRoad gives MainRoad. Type 2 likewise prefers Elevated over Downstairs. No
            // matching hint, or any other parallelType, gives None.
            val roadType = when (parallelType) {
                1 -> if (firstHintType == NavRoadType.MainRoad || secHintType == NavRoadType.MainRoad) {
                    NavRoadType.MainRoad
                } else if (firstHintType == NavRoadType.ServingRoad || secHintType == NavRoadType.ServingRoad) {
                    NavRoadType.ServingRoad
                } else {
                    NavRoadType.None
                }

                2 -> if (firstHintType == NavRoadType.Elevated || secHintType == NavRoadType.Elevated) {
                    NavRoadType.Elevated
                } else if (firstHintType == NavRoadType.Downstairs || secHintType == NavRoadType.Downstairs) {
                    NavRoadType.Downstairs
                } else {
                    NavRoadType.None
                }
                else -> {
                    NavRoadType.None
                }
            }
            // The chosen road type is sent as its numeric value; None is still sent as a reroute
            // request.
            val builder: NavRerouteReqParam.SwitchParallelRoadParamBuilder =
                NavRerouteReqParam.newBuilder(NavRerouteReqParam.SwitchParallelRoadParamBuilder::class.java)
            val param = builder
                .userHintType(roadType.asValue())
                .build()
            tencentNav.reroute(param)


        }
    }

    override fun getIsUseExtraGPSData(): Boolean {
        log("getIsUseExtraGPSData")
        return true
    }

    override fun setIsUseExtraGPSData(isUseExtraData: Boolean) {
        log("setIsUseExtraGPSData")
    }

    override fun setExtraGPSData(type: Int, location: Location?) {
        log("setExtraGPSData")
    }

    override fun setUseInnerVoice(isUseInnerVoice: Boolean, isCallBackText: Boolean) {
        log("setUseInnerVoice", "$isUseInnerVoice, $isCallBackText")
    }

    override fun getIsUseInnerVoice(): Boolean {
        log("getIsUseInnerVoice")
        return true
    }

    /**
     * Only carType "0" gets multi-route mode as requested, shown at navigation start. Any other
     * type, or no car info, forces it off with display disabled.
     */
    override fun setMultipleRouteNaviMode(multipleRouteNaviMode: Boolean) {
        log("setMultipleRouteNaviMode", multipleRouteNaviMode.toString())
        if (lastCarInfo?.carType == "0") {
            val multiRouteConfig: MultiRouteConfig = MultiRouteConfig.builder().setMultiRouteEnable(multipleRouteNaviMode)
                .setShowMultiRouteOnNavStart(true)
                .build()
            tencentNav.setMultiRouteConfig(multiRouteConfig)
        } else {//货车不开启
            val multiRouteConfig: MultiRouteConfig = MultiRouteConfig.builder().setMultiRouteEnable(false)
                .setShowMultiRouteOnNavStart(false)
                .build()
            tencentNav.setMultiRouteConfig(multiRouteConfig)
        }
    }

    /**
     * One wrapper per listener is kept in parallelRoadListeners; the entry goes away on removal or
     * once the listener is collected.
     */
    override fun addParallelRoadListener(listener: IMBParallelRoadListener?) {
        log("addParallelRoadListener", listener?.extSimpleName())
        listener ?: return
        if (parallelRoadListeners.containsKey(listener)) {
            return
        }
        val parallel = MBParallelRoadListener(listener)
        parallelRoadListeners[listener] = parallel
    }

    override fun removeParallelRoadListener(listener: IMBParallelRoadListener?) {
        log("removeParallelRoadListener", listener?.extSimpleName())

        listener ?: return

        parallelRoadListeners.remove(listener)
    }

    /**
     * stopSpeak and startSpeak only toggle mute on the SDK's TTS player; neither calls setTTSMode,
     * so the mode chosen by setBroadcastMode stays as it was.
     */
    override fun stopSpeak() {
        log("stopSpeak")
        //停止播报 腾讯类似于设置静音
        tencentNav.getTTSPlayer().setMuted(true)
    }

    override fun startSpeak() {
        log("startSpeak")
        //开始播报 腾讯类似于取消静音
        tencentNav.getTTSPlayer().setMuted(false)
    }

    override fun selectMainPathID(pathId: Long) {
        log("selectMainPathID")
        // 腾讯暂不支持
    }

    /**
     * Wraps the text in a beep-type TTS item whose priority is 30 when forcePlay is true and 20
     * otherwise. It returns true without checking the broadcast.
     */
    override fun playTTS(tts: String?, forcePlay: Boolean): Boolean {
        log("playTTS", "$tts, $forcePlay")
        val beepType = NavTTSInfo.BeepType.Beep
        val ttsInfo = NavTTSInfo(beepType.asValue(), tts)
        ttsInfo.priority = if (forcePlay) {
            30
        } else {
            20
        }
        tencentNav.getTTSPlayer().broadcast(ttsInfo)
        return true
    }

    override fun getDeviceId(): String {
        log("getDeviceId")
        return MapInitializer.mDeviceId
    }

    /**
     * Plans a route whose result goes only to observer, not to the registered navigation
     * listeners. The plan is still stored in amapNaviPathGroups and the shared map, where
     * startNavi and getNaviPath can find it. Returns true once the request or location lookup has
     * started.
     */
    override fun independentCalculateRoute(
        fromPoi: MBNaviPoi?,
        toPoi: MBNaviPoi?,
        wayPoints: MutableList<MBNaviPoi>?,
        strategy: Int,
        transportType: Int,
        observer: IMBAMapNaviIndependentRouteListener?
    ): Boolean {
        WarningUtil.trackerCheckBizName(bizModel)
        val qpsKey = if (lastCarInfo?.carType == "1") { "QPS__routePlan_truck_nav" } else { "QPS__routePlan_car_nav" }
        trackQpsKey(qpsKey)
        log("independentCalculateRoute")

        //pv 打点
        TrackerUtil.trackerPvParams("pv_independentRoutePlan", "amap_nav_independentCalculateRoute", fromPoi, toPoi, wayPoints, strategy, transportType, lastCarInfo)
        if (fromPoi == null || fromPoi.coordinate?.latitude == 0.0 || fromPoi.coordinate?.longitude == 0.0) {
            // 起点无效时先定位，用当前位置作为起点重新规划
            ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(MapContextUtil.getContext(), "LBS_BRIDGE_TRADE", object : OnLocationResultListener {
                override fun onGetLocationResult(locationInfo: LocationInfo?) {
                    // A null LocationInfo becomes 0.0, 0.0. It is rejected, like any fix with a
                    // 0.0 axis, and reported to the observer as POINTS_ERROR.
                    val latitude = locationInfo?.latitude ?: 0.0
                    val longitude = locationInfo?.longitude ?: 0.0
                    if (latitude == 0.0 || longitude == 0.0) {
                        observer?.onIndependentCalculateFail(NaviTransformUtil.toMBCalculateRouteResult(NavError(NavError.Code.POINTS_ERROR.asValue(), "起点坐标异常")))
                        return
                    }
                    // Calls itself with the fix as a coordinate-only POI. Both values are
                    // non-zero, so that call takes the else branch and the recursion is one level
                    // deep; the QPS and PV tracking run again for it.
                    independentCalculateRoute(MBNaviPoi(null, MBLatLng(latitude, longitude), null), toPoi, wayPoints, strategy, transportType, observer)
                }
            })
        } else {
            val toPoint = NavSearchPoint(
                toPoi?.coordinate?.latitude ?: 0.0,
                toPoi?.coordinate?.longitude ?: 0.0
            )

            val midWayPoints: List<NavSearchPoint>? = wayPoints?.filterAndMap { poi ->
                poi.coordinate?.let { NavSearchPoint(it.latitude, it.longitude) }
            }
            val naviSet = MBNaviSettingData().apply {
                defaultPreference = strategy
            }

            // transportType 1 drives, 2 rides and 3 walks; any other value, such as 0, falls back
            // to driving. The same drive options, including truck options, are attached whichever
            // mode is chosen.
            val travelMode = when (transportType) {
                1 -> NavRouteReqParam.TravelMode.TravelModeDriving
                2 -> NavRouteReqParam.TravelMode.TravelModeRiding
                3 -> NavRouteReqParam.TravelMode.TravelModeWalking
                else -> NavRouteReqParam.TravelMode.TravelModeDriving
            }

            val truckOptions: DriveRoutePlanOptions.TruckOptions? =
                if (lastCarInfo?.carType == "1") {
                    lastCarInfo?.let { NaviTransformUtil.toTruckOptions(it) }
                } else {
                    null
                }
            // MBNaviSetting 提供的是AMap的属性枚举 根据实际业务情况转化成腾讯枚举
            // 以防万一 对必要字段考虑传递为空的情况
            val request =
                RoutePlanRequester.newBuilder(travelMode)
                    .start(NavSearchPoint(fromPoi.coordinate?.latitude ?: 0.0, fromPoi.coordinate?.longitude ?: 0.0))
                    .end(toPoint)
                    .wayPoints(midWayPoints)
                    .options(
                        DriveRoutePlanOptions.newBuilder()
                            .avoidLimit(lastCarInfo?.isRestriction ?: true)
                            .avoidCongestion(naviSet.isAvoidCongestion)
                            .preferHighway(naviSet.isHightWay)
                            .avoidToll(naviSet.isAvoidCharge)
                            .avoidHighway(naviSet.isNoHighWay)
                            .licenseNumber(lastCarInfo?.plateNumber)
                            //货车配置
                            .truckOptions(truckOptions)
                            .build()
                    )
                    .build()

            tencentNav.searchRoute(
                request,
                object : DriveRoutePlanRequestCallback() {
                    override fun onResultCallback(
                        navRoutePlan: NavRoutePlan<NavDriveRoute>?,
                        error: NavError?
                    ) {
                        // A failure is logged, converted with toMBCalculateRouteResult for the
                        // observer and tracked; listeners in amapNaviListeners are not told.
                        if (error != null) {
                            val errorJson = JsonUtil.toJson(error)
                            LogUtil.logeDebug("onIndependentCalculateFail $errorJson")
                            observer?.onIndependentCalculateFail(NaviTransformUtil.toMBCalculateRouteResult(error))
                            //失败Tracker
                            TrackerUtil.trackerPVFailure("independentRoutePlan", errorJson)
                            return
                        }
                        // 加入group中 key为弱引用 value为强引用
                        val group = navRoutePlan?.let { NaviTransformUtil.toMBAMapNaviPathGroup(it) }
                        if (group != null && navRoutePlan != null) {
                            amapNaviPathGroups[group] = navRoutePlan
                            IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
                        }
                        // The observer gets the converted group, which is null when the SDK
                        // returned no plan; success is tracked in that case too.
                        observer?.onIndependentCalculateSuccess(group)
                        LogUtil.logeDebug("onIndependentCalculateSuccess ${JsonUtil.toJsonFilter(group)}")
                        LogUtil.logeDebug("onIndependentCalculateSuccess ")
                        //成功Tracker
                        TrackerUtil.trackerPVSuccess("independentRoutePlan", "success", mutableMapOf("mb_map_extra" to JsonUtil.toJsonFilter(group)))
                    }
                }
            )
        }
        return true
    }

    /**
     * Same flow as the overload above, plus needExperienceRoute, which reaches only toTruckOptions
     * and the recursive call made after a location fix.
     */
    override fun independentCalculateRoute(
        fromPoi: MBNaviPoi?,
        toPoi: MBNaviPoi?,
        wayPoints: MutableList<MBNaviPoi>?,
        strategy: Int,
        transportType: Int,
        needExperienceRoute: Boolean,
        observer: IMBAMapNaviIndependentRouteListener?
    ): Boolean {
        WarningUtil.trackerCheckBizName(bizModel)
        val qpsKey = if (lastCarInfo?.carType == "1") { "QPS__routePlan_truck_nav" } else { "QPS__routePlan_car_nav" }
        trackQpsKey(qpsKey)
        log("independentCalculateRoute")
        //pv 打点
        TrackerUtil.trackerPvParams("pv_independentRoutePlan", "amap_nav_independentCalculateRoute", fromPoi, toPoi, wayPoints, strategy, transportType, lastCarInfo)
        if (fromPoi == null || fromPoi.coordinate?.latitude == 0.0 || fromPoi.coordinate?.longitude == 0.0) {
            // 起点无效时先定位，用当前位置作为起点重新规划
            ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(MapContextUtil.getContext(), "LBS_BRIDGE_TRADE", object : OnLocationResultListener {
                override fun onGetLocationResult(locationInfo: LocationInfo?) {
                    val latitude = locationInfo?.latitude ?: 0.0
                    val longitude = locationInfo?.longitude ?: 0.0
                    if (latitude == 0.0 || longitude == 0.0) {
                        observer?.onIndependentCalculateFail(NaviTransformUtil.toMBCalculateRouteResult(NavError(NavError.Code.POINTS_ERROR.asValue(), "起点坐标异常")))
                        return
                    }
                    // Forwards needExperienceRoute unchanged, so the retried request builds the
                    // same truck options as a direct call would.
                    independentCalculateRoute(MBNaviPoi(null, MBLatLng(latitude, longitude), null), toPoi, wayPoints, strategy, transportType, needExperienceRoute, observer)
                }
            })
        } else {
            val toPoint = NavSearchPoint(
                toPoi?.coordinate?.latitude ?: 0.0,
                toPoi?.coordinate?.longitude ?: 0.0
            )

            val midWayPoints: List<NavSearchPoint>? = wayPoints?.filterAndMap { poi ->
                poi.coordinate?.let { NavSearchPoint(it.latitude, it.longitude) }
            }
            val naviSet = MBNaviSettingData().apply {
                defaultPreference = strategy
            }

            val travelMode = when (transportType) {
                1 -> NavRouteReqParam.TravelMode.TravelModeDriving
                2 -> NavRouteReqParam.TravelMode.TravelModeRiding
                3 -> NavRouteReqParam.TravelMode.TravelModeWalking
                else -> NavRouteReqParam.TravelMode.TravelModeDriving
            }

            val truckOptions: DriveRoutePlanOptions.TruckOptions? =
                if (lastCarInfo?.carType == "1") {
                    lastCarInfo?.let { NaviTransformUtil.toTruckOptions(it, needExperienceRoute) }
                } else {
                    null
                }
            // MBNaviSetting 提供的是AMap的属性枚举 根据实际业务情况转化成腾讯枚举
            // 以防万一 对必要字段考虑传递为空的情况
            val request =
                RoutePlanRequester.newBuilder(travelMode)
                    .start(NavSearchPoint(fromPoi.coordinate?.latitude ?: 0.0, fromPoi.coordinate?.longitude ?: 0.0))
                    .end(toPoint)
                    .wayPoints(midWayPoints)
                    .options(
                        DriveRoutePlanOptions.newBuilder()
                            .avoidLimit(lastCarInfo?.isRestriction ?: true)
                            .avoidCongestion(naviSet.isAvoidCongestion)
                            .preferHighway(naviSet.isHightWay)
                            .avoidToll(naviSet.isAvoidCharge)
                            .avoidHighway(naviSet.isNoHighWay)
                            .licenseNumber(lastCarInfo?.plateNumber)
                            //货车配置
                            .truckOptions(truckOptions)
                            .build()
                    )
                    .build()

            tencentNav.searchRoute(
                request,
                object : DriveRoutePlanRequestCallback() {
                    override fun onResultCallback(
                        navRoutePlan: NavRoutePlan<NavDriveRoute>?,
                        error: NavError?
                    ) {
                        if (error != null) {
                            val errorJson = JsonUtil.toJson(error)
                            LogUtil.logeDebug("onIndependentCalculateFail $errorJson")
                            observer?.onIndependentCalculateFail(NaviTransformUtil.toMBCalculateRouteResult(error))
                            //失败Tracker
                            TrackerUtil.trackerPVFailure("independentRoutePlan", errorJson)
                            return
                        }
                        // 加入group中 key为弱引用 value为强引用
                        val group = navRoutePlan?.let { NaviTransformUtil.toMBAMapNaviPathGroup(it) }
                        if (group != null && navRoutePlan != null) {
                            amapNaviPathGroups[group] = navRoutePlan
                            IndepCalculateRouteUtil.tencentNaviPathGroups[group] = navRoutePlan
                        }
                        observer?.onIndependentCalculateSuccess(group)
                        LogUtil.logeDebug("onIndependentCalculateSuccess ${JsonUtil.toJsonFilter(group)}")
                        //成功Tracker
                        TrackerUtil.trackerPVSuccess("independentRoutePlan", "success", mutableMapOf("mb_map_extra" to JsonUtil.toJsonFilter(group)))
                    }
                }
            )
        }
        return true
    }

    override fun setTrafficStatusUpdateEnabled(enable: Boolean) {
        log("setTrafficStatusUpdateEnabled", enable.toString())
    }

    override fun setTrafficInfoUpdateEnabled(enable: Boolean) {
        log("setTrafficInfoUpdateEnabled", enable.toString())
    }

    override fun setCameraInfoUpdateEnabled(enable: Boolean) {
        log("setCameraInfoUpdateEnabled", enable.toString())
    }

    /**
     * Stores the flag and asks BridgeApp to change the screen light, passing 1 for always bright
     * and 0 otherwise, with the map context; the overload below uses the caller's context instead.
     */
    override fun setScreenAlwaysBright(isAlwaysBright: Boolean) {
        log("setScreenAlwaysBright", isAlwaysBright.toString())
        screenAlwaysBright = isAlwaysBright
        BridgeApp.Common.changeScreenLight(MapContextUtil.getContext(), if (isAlwaysBright) 1 else 0)
    }

    override fun setScreenAlwaysBright(context: Context, isAlwaysBright: Boolean) {
        log("setScreenAlwaysBright", isAlwaysBright.toString())
        screenAlwaysBright = isAlwaysBright
        BridgeApp.Common.changeScreenLight(context, if (isAlwaysBright) 1 else 0)
    }

    override fun isScreenAlwaysBright(): Boolean {
        log("isScreenAlwaysBright")
        return screenAlwaysBright
    }

    /**
     * Only sets mainIndex on the given group; the navigator's main route is not changed here,
     * while selectRouteId does switch the SDK route. Returns false only for a null group.
     */
    override fun selectRouteWithIndex(pathGroup: MBAMapNaviPathGroup?, routeId: Int): Boolean {
        log("selectRouteWithIndex", "${pathGroup?.extSimpleName()}, $routeId}")
        pathGroup?.mainIndex = routeId
        return pathGroup != null
    }

    /**
     * Starts navigation for a group stored under the independent request id in
     * IndepCalculateRouteUtil.bridgePathGroupMap; an unknown id returns false without touching any
     * state. The path id becomes the SDK main route before navigation starts.
     */
    override fun startNaviWithPath(naviType: Int, independentReqUid: String, pathId: Long, naviSourceType: Int): Boolean {
        LogUtil.logeDebug("TencentNav---------isNaving:${tencentNav.isNavigating}")
        val pathGroup = IndepCalculateRouteUtil.bridgePathGroupMap[independentReqUid]
        log("startNaviWithPathByBridge", "$naviType, ${pathGroup?.extSimpleName()}")
        pathGroup?.let { pathGroupSafe ->
            //keep drive
            TencentNaviManager.mbaMapNaviState.isNaviDriving = true
            TencentNaviManager.mbaMapNaviState.naviSourceType = naviSourceType

            tencentNav.setMainRoute(pathId.toString())
            //set navi info every time
            TencentNaviManager.naviInfoData = NaviInfoData(lastCarInfo, bizModel)

            // Unlike setSimulatorNavi, this only enables simulation, for any naviType except 1,
            // and never disables it or sets a speed. naviType 1 therefore keeps whatever simulator
            // state an earlier call left.
            if (naviType != 1) {
                tencentNav.simulator().setEnable(true)
            }

            tencentNav.startNavigation(pathId.toString()).also {
                TrackerUtil.trackerHubble("MBAMapNav", "startNaviWithPathByBridge_$naviSourceType", 1.0, bizModel = bizModel)
                log("startNaviWithPathByBridge", "$naviType", it.toString())
            }
            return true
        }
        return false
    }

    /**
     * Returns true only when the id was present and its entry was removed; an unknown id leaves
     * the map unchanged and returns false.
     */
    override fun removeBridgeIndependentResult(independentReqUid: String): Boolean {
        val bridgePathGroupMap = IndepCalculateRouteUtil.bridgePathGroupMap
        return if (bridgePathGroupMap.containsKey(independentReqUid)) {
            bridgePathGroupMap.remove(independentReqUid)
            true
        } else {
            false
        }
    }

    /**
     * Replaces the bizModel used by later tracking and by the NaviInfoData created on each start;
     * the new model is also tracked as JSON.
     */
    override fun setApiKey(bizModel: MBBizModel?) {
        this.bizModel = bizModel
        TrackerUtil.trackerPV("QPS__setQpsKey", JsonUtil.toJson(bizModel))
    }
}
