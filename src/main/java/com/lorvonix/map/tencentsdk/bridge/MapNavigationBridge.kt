/*
 * Handles the navigation calls that reach the "navi" bridge business. Each annotated method turns
 * a bridge request bean into the map SDK's MB* models and runs route planning, distance, geohash
 * or path-property work through IndepCalculateRouteUtil, GDRouteManager, TencentRouteSearchUtil
 * and the util helpers. It answers through a BridgeDataCallback that carries an action key and, in
 * most methods, the request serialized with JsonUtil. IndepCalculateRouteUtil holds maps keyed by
 * independentReqUid: the lookup methods read them and the two delete methods clear them, so a
 * lookup only finds data for an id that is present and not yet removed. The one instance field is
 * the biz model saved by calculateDistance, which getBizModel returns for ITracker.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.MBVehicleInfo
import com.wlqq.phantom.plugin.amap.service.bean.ftamap.FtaRoutePath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviState
import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.map.tencentsdk.bridge.bean.toMBBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.toMBNaviPoi
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeFtaRoutePathProps
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeReqFtaCalculateRoute
import com.lorvonix.map.tencentsdk.bridge.bean.fta.toDriveRouteQuery
import com.lorvonix.map.tencentsdk.bridge.bean.fta.toTruckRouteQuery
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeRspFtaCalculateRoute
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeReqDeleteIndepRoute
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeReqGeoHashForMBNaviLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeReqIndepRoutePathProps
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeReqLimitWHIdList
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeReqNavIndependent
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeResIndepRoutePathProps
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeResLimitWHIdList
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspGeoHashForMBNaviLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspNavIndependent
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspNavigationState
import com.lorvonix.map.tencentsdk.bridge.bean.navi.toMBVehicleInfo
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeReqCalculateRouteDistances
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeRspCalculateRouteDistance
import com.lorvonix.map.tencentsdk.impls.tencent.manage.TencentNaviManager
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.manager.GDRouteManager
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.tencent.manager.TencentRouteSearchUtil
import com.lorvonix.map.tencentsdk.util.EnvironmentUtil
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.MapUtils
import com.lorvonix.map.tencentsdk.util.RouteGeoHashUtil
import com.lorvonix.map.tencentsdk.util.ext.filterAndMap
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 引擎路线规划类，封装业务入参，统一调用方便管理
 */
@BridgeBusiness("navi")
class MapNavigationBridge : ITracker {

    /**
     * Written only by calculateDistance, after its empty-input check passes, and read by
     * getBizModel. It stays null until such a call runs, and afterwards it holds the biz model of
     * the latest one, which may itself be null if that request had none.
     */
    private var mBizModel: MBBizModel? = null

    /**
     * 独立算路，获取路线信息
     */
    @BridgeMethod
    fun independentCalculateRouteV2(
            reqModel: BridgeReqNavIndependent?,
            callback: BridgeDataCallback<BridgeRspNavIndependent>
    ) {
        if (reqModel == null) {
            return
        }
        LogUtil.logeDebug("independentCalculateRouteV2 start")
        // The request id is required because the listener below receives it. A null or empty id is
        // reported with code -1, the request as JSON and its converted biz model, and no route is
        // started.
        val independentReqUid = reqModel.independentReqUid
        if (independentReqUid.isNullOrEmpty()) {
            callback.failure(
                    -1,
                    "independentReqUid isNullOrEmpty",
                    action = "navi_independentCalculateRouteV2",
                    traceOriJson = JsonUtil.toJson(reqModel),
                    bizModel = reqModel.bridgeBizModel?.toMBBizModel()
            )
            return
        }
        try {
            // Vehicle info is optional; with no vehicle in the request, null is passed on to the
            // route call.
            val vehicleInfo: MBVehicleInfo? = reqModel.vehicle?.toMBVehicleInfo()
            val settingData = MBNaviSettingData()
            // The request's strategy becomes settingData's defaultPreference before the four
            // preference flags are read back from settingData. Those flags, passed to
            // strategyConvert on the navi instance chosen for this biz model, yield the strategy
            // value that both the listener and the route call use.
            settingData.defaultPreference = reqModel.strategy
            val strategy = IndepCalculateRouteUtil.getAMapNavi(reqModel.bridgeBizModel?.toMBBizModel())
                    .strategyConvert(
                            settingData.isAvoidCongestion,
                            settingData.isNoHighWay,
                            settingData.isAvoidCharge,
                            settingData.isHightWay
                    )
            // The timestamp is taken before the route request is issued and is handed to the
            // listener together with the settings, the strategy, the request and the caller's
            // callback.
            val reqTime = System.currentTimeMillis()
            // An anonymous subclass of IndependentCalculateRouteV2Listener with no overrides. This
            // method never calls callback.success itself. On a normal run, the listener, which
            // holds rspCallback, is the only path that can report a result back.
            val listener = object : IndependentCalculateRouteV2Listener(
                    reqTime = reqTime,
                    settingData = settingData,
                    wayStrategy = strategy,
                    reqModel = reqModel,
                    rspCallback = callback,
                    methodKey = "navi_independentCalculateRouteV2",
                    independentReqUid = independentReqUid
            ) {}
            // Start and end points are converted only when present, and waypoints are copied and
            // converted in their original order. Unlike ftaCalculateRoute, this method does not
            // check the coordinates first. The fixed 1 and false are passed as they stand;
            // ftaCalculateRoute passes its request's needExperienceRoute in place of the false.
            IndepCalculateRouteUtil.independentCalculateRoute(
                    vehicleInfo,
                    reqModel.startPoi?.toMBNaviPoi(),
                    reqModel.endPoi?.toMBNaviPoi(),
                    reqModel.wayPois.toList().map { it.toMBNaviPoi() },
                    strategy,
                    1,
                    false,
                    listener,
                    reqModel.bridgeBizModel?.toMBBizModel()
            )
        } catch (e: Exception) {
            // Only exceptions thrown while the request is being built and dispatched land here.
            // The message becomes the failure text, with code -1 and the same action key as the
            // empty-id case.
            callback.failure(
                    -1,
                    e.message.toString(),
                    action = "navi_independentCalculateRouteV2",
                    traceOriJson = JsonUtil.toJson(reqModel),
                    bizModel = reqModel.bridgeBizModel?.toMBBizModel()
            )
            e.printStackTrace()
        }
    }

    /**
     * 获取导航状态
     */
    @BridgeMethod
    fun getState(callback: BridgeDataCallback<BridgeRspNavigationState>) {
        try {
            // The state is read from the shared TencentNaviManager.mbaMapNaviState when the call
            // runs, so the answer is a snapshot; nothing here subscribes to later changes.
            val naviState: MBAMapNaviState = TencentNaviManager.mbaMapNaviState
            val stateResult = BridgeRspNavigationState(
                    navState = if (naviState.isNaviDriving) 1 else 0,
                    source = naviState.naviSourceType
            )
            // navState only reflects isNaviDriving. pageState is 1 only when driving in the
            // foreground, so back driving reports navState 1 with pageState 0.
            if (naviState.isNaviDriving && !naviState.isNaviBackDriving) { // 引擎导航中
                stateResult.pageState = 1
            } else { // 未在导航中
                stateResult.pageState = 0
            }
            // This method has no request, so the trace JSON is an empty string and no biz model is
            // attached.
            callback.success(data = stateResult, action = "navigation_getState", traceOriJson = "", bizModel = null)
        } catch (e: Exception) {
            // On an exception the caller still receives data: a BridgeRspNavigationState built
            // with its default values.
            callback.failure(
                    msg = e.message.toString(),
                    data = BridgeRspNavigationState(),
                    action = "navigation_getState",
                    traceOriJson = "",
                    bizModel = null
            )
        }
    }

    /**
     * 批量计算起点集合至终点或起点至终点集合的距离及时长，
     * type 为 "1" 时按驾车路线计算，否则按直线计算
     */
    @BridgeMethod
    fun calculateDistance(
            context: Context,
            requestModel: BridgeReqCalculateRouteDistances,
            callback: BridgeDataCallback<MutableList<BridgeRspCalculateRouteDistance>>
    ) {
        // Both lists must hold at least one entry. The branches below index origins[0] and
        // destination[0] without further checks, so this guard is what keeps those reads in range.
        val origins = requestModel.origins
        val destination = requestModel.destination
        //起点和多终点判空
        if (origins.isEmpty() || destination.isEmpty()) {
            callback.failure(
                    msg = "起点或终点数据为空",
                    data = mutableListOf(),
                    action = "navi_calculateRouteDistance",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = requestModel.bizModel?.toMBBizModel()
            )
            return
        }
        try {
            // This assignment happens only after the empty check, so a rejected request leaves the
            // previous biz model in place for getBizModel.
            mBizModel = requestModel.bizModel?.toMBBizModel()
            // Any type other than the string "1", null included, selects straight-line distance.
            // Only "1" selects driving routes.
            if (requestModel.type != "1") { // 直线距离
                // With more than one origin, each origin is measured to destination[0] and any
                // further destinations are ignored. For example, 3 origins and 2 destinations give
                // 3 results, in origin order, all to the first destination.
                if (origins.size > 1) {
                    val result = origins.map {
                        // MapUtils gives both a distance and a duration for the straight line, and
                        // the duration is converted to Long for the response bean.
                        val lineDistance = MapUtils.calculateLineDistanceWithDuration(it, destination[0])
                        BridgeRspCalculateRouteDistance(
                                distance = lineDistance.distance,
                                duration = lineDistance.duration.toLong()
                        )
                    }.toMutableList()
                    callback.success(
                            data = result,
                            action = "navi_calculateRouteDistance",
                            traceOriJson = JsonUtil.toJson(requestModel),
                            bizModel = requestModel.bizModel?.toMBBizModel()
                    )
                } else {
                    // With exactly one origin, that origin is measured to every destination, so
                    // the result list has one entry per destination, in the same order.
                    val result = destination.map {
                        val lineDistance = MapUtils.calculateLineDistanceWithDuration(origins[0], it)
                        BridgeRspCalculateRouteDistance(
                                distance = lineDistance.distance,
                                duration = lineDistance.duration.toLong()
                        )
                    }.toMutableList()
                    callback.success(
                            data = result,
                            action = "navi_calculateRouteDistance",
                            traceOriJson = JsonUtil.toJson(requestModel),
                            bizModel = requestModel.bizModel?.toMBBizModel()
                    )
                }
            } else { // 驾车路线距离
                // This list is created once per call and captured by the success lambda below. If
                // that lambda runs more than once, the entries keep accumulating in the same list.
                val finalResult = mutableListOf<BridgeRspCalculateRouteDistance>()
                if (origins.size > 1) {
                    // The many-origins-to-one-destination case goes to calculateCarRouteDistance
                    // with destination[0] only. Its error lambda ignores the code and reports -1
                    // with an empty list.
                    GDRouteManager.calculateCarRouteDistance(
                            origins,
                            destination[0],
                            {
                                it?.apply {
                                    // A null result adds nothing. Otherwise the new entry goes to
                                    // the front, so results appear newest first: after results for
                                    // pairs 0 and then 1, the list is [1, 0]. originID carries
                                    // pairIndex so the caller can match each entry to its origin.
                                    finalResult.add(0, BridgeRspCalculateRouteDistance(originID = pairIndex).apply {
                                        distance = routeDistance
                                        duration = routeDuration
                                        code = resultCode
                                        info = resultMessage
                                    })
                                }
                                // Success is sent on every run of this lambda, each time with the
                                // whole list built so far, including a run whose result was null.
                                callback.success(
                                        data = finalResult,
                                        action = "navi_calculateRouteDistance",
                                        traceOriJson = JsonUtil.toJson(requestModel),
                                        bizModel = requestModel.bizModel?.toMBBizModel()
                                )
                            },
                            { _, errorMsg ->
                                callback.failure(
                                        -1,
                                        errorMsg.toString(),
                                        mutableListOf(),
                                        "navi_calculateRouteDistance",
                                        JsonUtil.toJson(requestModel),
                                        requestModel.bizModel?.toMBBizModel()
                                )
                            }
                    )
                } else {
                    // The one-origin, many-destination case goes to calculateCarRouteDistanceV2,
                    // which hands back a whole list of routes at once. They are added in the order
                    // received, each tagged with its pairIndex.
                    GDRouteManager.calculateCarRouteDistanceV2(
                            origins[0],
                            destination,
                            {
                                finalResult.addAll(it.map { route ->
                                    route.run {
                                        BridgeRspCalculateRouteDistance(originID = pairIndex).apply {
                                            distance = routeDistance
                                            duration = routeDuration
                                            code = resultCode
                                            info = resultMessage
                                        }
                                    }
                                })
                                callback.success(
                                        data = finalResult,
                                        action = "navi_calculateRouteDistance",
                                        traceOriJson = JsonUtil.toJson(requestModel),
                                        bizModel = requestModel.bizModel?.toMBBizModel()
                                )
                            },
                            { _, errorMsg ->
                                callback.failure(
                                        -1,
                                        errorMsg.toString(),
                                        mutableListOf(),
                                        "navi_calculateRouteDistance",
                                        JsonUtil.toJson(requestModel),
                                        requestModel.bizModel?.toMBBizModel()
                                )
                            }
                    )
                }
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while the call is being set up, for example during the
            // straight-line mapping. The caller then gets an empty list with the exception
            // message.
            callback.failure(
                    msg = e.message.toString(),
                    data = mutableListOf(),
                    action = "navi_calculateRouteDistance",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = requestModel.bizModel?.toMBBizModel()
            )
        }
    }

    /**
     * Builds one geohash string from a list of route points and returns it wrapped in
     * BridgeRspGeoHashForMBNaviLatLng. This method sends no request JSON and no biz model.
     */
    @BridgeMethod
    fun geoHashForMBNaviLatLng(
            requestModel: BridgeReqGeoHashForMBNaviLatLng,
            callback: BridgeDataCallback<BridgeRspGeoHashForMBNaviLatLng>
    ) {
        try {
            // The hash is built from the points that survive filterAndMap, converted to MBLatLng
            // with longitude and latitude kept in their own fields.
            val result: String = RouteGeoHashUtil().geoHashForMBNaviLatLng(requestModel.points.filterAndMap {
                with(it) {
                    MBLatLng(longitude = longitude, latitude = latitude)
                }
            })
            // The string comes straight from RouteGeoHashUtil; this method adds no check or
            // formatting of its own.
            callback.success(
                    data = BridgeRspGeoHashForMBNaviLatLng(result),
                    action = "navigation_geoHashForMBNaviLatLng",
                    traceOriJson = "",
                    bizModel = null
            )
        } catch (e: Exception) {
            // On an exception the data is a default-constructed BridgeRspGeoHashForMBNaviLatLng,
            // not a null.
            callback.failure(
                    msg = e.message.toString(),
                    data = BridgeRspGeoHashForMBNaviLatLng(),
                    action = "navigation_geoHashForMBNaviLatLng",
                    traceOriJson = "",
                    bizModel = null
            )
        }
    }

    @BridgeMethod
    fun getLimitWHIdList(
            requestModel: BridgeReqLimitWHIdList,
            callback: BridgeDataCallback<BridgeResLimitWHIdList>
    ) {
        try {
            // The lookup uses ftaRoutePathGroupMap, the same map that deleteIndepRouteByReqId and
            // ftaDeleteCalculateRouteById clear. After either of those runs for this id, the
            // lookup finds nothing.
            val pathGroup = IndepCalculateRouteUtil.ftaRoutePathGroupMap[requestModel.independentReqUid]
            var path: FtaRoutePath? = null
            // Every path is checked and the loop never stops early, so if two paths share the
            // pathId the last one wins.
            pathGroup?.paths?.forEach {
                if (it.pathId == requestModel.pathId) {
                    path = it
                }
            }
            val coordList = path?.drawPathPoints?.filterAndMap {
                BridgeCoordList(
                        latitude = it.latitude,
                        longitude = it.longitude
                )
            }
            // One failure covers an unknown request id, an unknown pathId, a path with no draw
            // points, and points that filterAndMap leaves empty. All four end here with the same
            // message, and the method returns before any coroutine starts.
            if (coordList.isNullOrEmpty()) {
                callback.failure(
                        msg = "获取路线经纬度失败",
                        data = BridgeResLimitWHIdList(),
                        action = "navigation_getLimitWHIdList",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
                return
            }
            // GlobalScope.launch runs the lookup on the default coroutine dispatcher, so this
            // method returns first and the callback fires later from a coroutine thread. The outer
            // catch never sees exceptions from inside the coroutine; the inner try reports them
            // instead.
            GlobalScope.launch {
                try {
                    // The coordinates found above are captured by the coroutine, and
                    // LimitWHUtil.selectLimitWhIdList works on that list.
                    callback.success(
                            data = BridgeResLimitWHIdList(LimitWHUtil.selectLimitWhIdList(coordList)),
                            action = "navigation_getLimitWHIdList",
                            traceOriJson = JsonUtil.toJson(requestModel),
                            bizModel = null
                    )
                } catch (e: Exception) {
                    callback.failure(
                            msg = e.message.toString(),
                            data = BridgeResLimitWHIdList(),
                            action = "navigation_getLimitWHIdList",
                            traceOriJson = JsonUtil.toJson(requestModel),
                            bizModel = null
                    )
                }
            }
        } catch (e: Exception) {
            callback.failure(
                    msg = e.message.toString(),
                    data = BridgeResLimitWHIdList(),
                    action = "navigation_getLimitWHIdList",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        }
    }

    /**
     * Returns the requested properties of one path from a previous independent route calculation,
     * keyed by property name. Each value is a list, and the properties are gathered by
     * RoutePropertyCollector from the path and a thinned copy of its draw points.
     */
    @BridgeMethod
    fun getIndepRoutePathProperty(
            requestModel: BridgeReqIndepRoutePathProps,
            callback: BridgeDataCallback<BridgeResIndepRoutePathProps>
    ) {
        try {
            val geoHash = RouteGeoHashUtil()
            val propertyNames: MutableList<String>? = requestModel.propertys
            var path: MBAMapNaviPath? = null
            // This reads bridgePathGroupMap, not the fta maps. deleteIndepRouteByReqId clears it,
            // but ftaDeleteCalculateRouteById does not. As in getLimitWHIdList, the last path with
            // the matching pathId is the one kept.
            val pathGroup = IndepCalculateRouteUtil.bridgePathGroupMap[requestModel.independentReqUid]
            pathGroup?.naviPaths?.forEach {
                if (it.pathId == requestModel.pathId) {
                    path = it
                }
            }
            // A property request needs both a matching path and at least one property name. Either
            // one absent gives the same failure message.
            if (path != null && !propertyNames.isNullOrEmpty()) {
                val map: MutableMap<String, List<Any>> = HashMap()
                // The thinning interval comes from the size of coordList (0 when that list is
                // null), while the points being thinned come from drawPathPoints.
                val sampleInterval = getSampleInterval(path?.coordList?.size ?: 0)
                val sampledPoints = mutableListOf<MBLatLng>()
                // A draw point is kept when thinning is off (interval 0), when it is the first
                // point, when its index equals coordList's size minus one, or when its index is a
                // multiple of the interval. With interval 2, indices 0, 2, 4 and so on are kept.
                path?.drawPathPoints?.forEachIndexed { index, mbLatLng ->
                    if (sampleInterval == 0 || index == 0 || index == path?.coordList?.size?.minus(1) || index % sampleInterval == 0) {
                        sampledPoints.add(mbLatLng)
                    }
                }
                // The list that filterAndMap returns is thrown away. The response is built from
                // map, which the collector receives along with the path, the geohash helper and
                // the sampled points.
                propertyNames.filterAndMap(
                        RoutePropertyCollector(
                                path,
                                map,
                                geoHash,
                                sampledPoints
                        )
                )
                callback.success(
                        data = BridgeResIndepRoutePathProps().apply {
                            // propertyMap is set to the same map the collector filled, so every
                            // entry it wrote is in the response.
                            propertyMap = map
                        },
                        action = "navigation_getIndepRoutePathProperty",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
            } else {
                callback.failure(
                        msg = "获取路线数据失败",
                        data = BridgeResIndepRoutePathProps(),
                        action = "navigation_getIndepRoutePathProperty",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
            }
        } catch (e: Exception) {
            callback.failure(
                    msg = e.message.toString(),
                    data = BridgeResIndepRoutePathProps(),
                    action = "navigation_getIndepRoutePathProperty",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        }
    }

    // 点数过多时的抽稀间隔，0 表示不抽稀
    internal fun getSampleInterval(pointCount: Int) = if (pointCount <= 1000) {
        // Up to 1000 points, nothing is thinned. Above that, the interval is an integer quotient
        // plus one, so every interval-th point is kept.
        0
    } else {
        (if (pointCount <= 1500) {
            // For 1001 to 1500 points, the quotient by 1000 is 1, so the interval is 2. For
            // example, 1200 gives 1200/1000 + 1 = 2.
            pointCount / 1000
        } else {
            // Above 1500, the divisor is 1500. For example, 2999 gives 1 + 1 = 2, 3000 gives 3,
            // and 4500 gives 4, so roughly every second, third or fourth point is kept.
            pointCount / 1500
        }) + 1
    }

    /**
     * Clears the cached data for one independent request id. The request id must be non-empty, but
     * no check is made that anything was stored under it.
     */
    @BridgeMethod
    fun deleteIndepRouteByReqId(
            requestModel: BridgeReqDeleteIndepRoute,
            callback: BridgeDataCallback<Any?>
    ) {
        try {

            val independentReqUid = requestModel.independentReqUid
            if (independentReqUid.isNullOrEmpty()) {
                callback.failure(
                        msg = "independentReqUid为空，请确认",
                        data = null,
                        action = "navigation_getLimitWHIdList",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
                return
            }
            // This removes bridgePathGroupMap, bridgeRouteInfoModelMap and ftaRoutePathGroupMap
            // for the id, and leaves ftaRoutePathPropertyMap as it is. Removing an id that was
            // never stored changes nothing and still ends in success.
            IndepCalculateRouteUtil.bridgePathGroupMap.remove(independentReqUid)
            IndepCalculateRouteUtil.bridgeRouteInfoModelMap.remove(independentReqUid)
            // fta 删除相关map数据
            IndepCalculateRouteUtil.ftaRoutePathGroupMap.remove(independentReqUid)

            // Success carries an empty string as data. The reply does not show whether any entry
            // existed.
            callback.success(
                    data = "",
                    action = "navigation_getLimitWHIdList",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        } catch (e: Exception) {
            callback.failure(
                    msg = e.message.toString(),
                    data = null,
                    action = "navigation_getLimitWHIdList",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        }
    }

    /**
     * 获取驾车、货车路线规划
     */
    @BridgeMethod
    fun ftaCalculateRoute(
            requestModel: BridgeReqFtaCalculateRoute?,
            callback: BridgeDataCallback<BridgeRspFtaCalculateRoute>
    ) {
        // A null request returns at once, and the callback is never called.
        if (requestModel == null) {
            return
        }
        val independentReqUid = requestModel.independentReqUid
        val startPoi = requestModel.startPoi
        val endPoi = requestModel.endPoi
        val wayPois = requestModel.wayPois ?: mutableListOf()
        val bizModel = requestModel.bridgeBizModel?.toMBBizModel()
        // The request id must be non-empty, and both endpoints must be present and pass
        // isValidMBLatLng. Waypoints are not checked; a null waypoint list was replaced with an
        // empty one just above.
        if (independentReqUid.isNullOrEmpty() || startPoi == null || !startPoi.isValidMBLatLng() || endPoi == null || !endPoi.isValidMBLatLng()) {
            callback.failure(
                    -1,
                    "入参异常，请检查参数",
                    action = "navi_ftaCalculateRoute",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = bizModel
            )
            return
        }
        // The request's own needNav flag is overwritten, so later code and listener, which read
        // this request, see false whenever EnvironmentUtil.isConsignor() is true. In that case the
        // call never takes the navigation branch.
        requestModel.needNav = requestModel.needNav && !EnvironmentUtil.isConsignor()
        try {
            val vehicleInfo = requestModel.vehicle?.toMBVehicleInfo()
            // There are three routes through this method. needNav uses the independent navigation
            // calculation. Otherwise, carType "1" uses the truck search, and anything else, a
            // missing vehicle included, uses the drive search.
            if (requestModel.needNav) {
                val settingData = MBNaviSettingData()
                settingData.defaultPreference = requestModel.strategy
                val strategy = IndepCalculateRouteUtil.getAMapNavi(bizModel)
                        .strategyConvert(
                                settingData.isAvoidCongestion,
                                settingData.isNoHighWay,
                                settingData.isAvoidCharge,
                                settingData.isHightWay
                        )
                // The listener receives the callback and everything needed to build the reply. In
                // this branch, results reach the caller only through it.
                val listener = object : FtaCalculateRouteListener(
                        rspCallback = callback,
                        methodKey = "navi_ftaCalculateRoute",
                        reqModel = requestModel,
                        bizModel = bizModel,
                        settingData = settingData,
                        independentReqUid = independentReqUid,
                        wayStrategy = strategy,
                        originPoi = startPoi,
                        endPoi = endPoi,
                        wayPointList = wayPois
                ) {}
                // Same call as in independentCalculateRouteV2, but with validated endpoints,
                // waypoints that default to empty, and the request's needExperienceRoute in the
                // third-to-last position.
                IndepCalculateRouteUtil.independentCalculateRoute(
                        vehicleInfo,
                        startPoi.toMBNaviPoi(),
                        endPoi.toMBNaviPoi(),
                        wayPois.map { it.toMBNaviPoi() },
                        strategy,
                        1,
                        requestModel.needExperienceRoute,
                        listener,
                        bizModel
                )
            } else if (vehicleInfo?.carType == "1") { // 货车路线
                // Truck search gets its query from toTruckRouteQuery and uses the app context from
                // MapContextUtil instead of a caller-supplied one. A null routeResult is reported
                // as failure code -1 with the given error message, and the error code itself is
                // ignored.
                TencentRouteSearchUtil.calculateTruckRoute(
                        MapContextUtil.getContext(),
                        requestModel.toTruckRouteQuery(),
                        bizModel
                ) { routeResult, _, errorMsg ->
                    if (routeResult != null) {
                        callback.success(
                                data = routeResult,
                                action = "navi_ftaCalculateRoute",
                                traceOriJson = JsonUtil.toJson(requestModel),
                                bizModel = bizModel
                        )
                    } else {
                        callback.failure(
                                -1,
                                errorMsg.toString(),
                                action = "navi_ftaCalculateRoute",
                                traceOriJson = JsonUtil.toJson(requestModel),
                                bizModel = bizModel
                        )
                    }
                }
            } else { // 驾车路线
                // Drive search is handled the same way as truck search, with the query built by
                // toDriveRouteQuery.
                TencentRouteSearchUtil.calculateDriveRoute(
                        MapContextUtil.getContext(),
                        requestModel.toDriveRouteQuery(),
                        bizModel
                ) { routeResult, _, errorMsg ->
                    if (routeResult != null) {
                        callback.success(
                                data = routeResult,
                                action = "navi_ftaCalculateRoute",
                                traceOriJson = JsonUtil.toJson(requestModel),
                                bizModel = bizModel
                        )
                    } else {
                        callback.failure(
                                -1,
                                errorMsg.toString(),
                                action = "navi_ftaCalculateRoute",
                                traceOriJson = JsonUtil.toJson(requestModel),
                                bizModel = bizModel
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Covers only synchronous exceptions raised while choosing and starting one of the
            // three routes. Any failure inside a later search callback is reported from that
            // callback instead.
            callback.failure(
                    -1,
                    e.message.toString(),
                    action = "navi_ftaCalculateRoute",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = bizModel
            )
            e.printStackTrace()
        }
    }

    /**
     * Reads precomputed properties for one fta path from ftaRoutePathPropertyMap and copies the
     * requested ones into a response map. The request id, the pathId and a non-empty property list
     * are all required.
     */
    @BridgeMethod
    fun ftaGetCalculateRouteProperty(
            requestModel: BridgeFtaRoutePathProps,
            callback: BridgeDataCallback<BridgeResIndepRoutePathProps>
    ) {
        try {
            val map: MutableMap<String, List<Any>> = HashMap()
            val propertyNames: MutableList<String>? = requestModel.propertys
            val independentReqUid = requestModel.independentReqUid
            val pathId = requestModel.pathId
            if (independentReqUid.isNullOrEmpty() || pathId.isNullOrEmpty() || propertyNames.isNullOrEmpty()) {
                callback.failure(
                        msg = "入参错误，请检查参数",
                        data = BridgeResIndepRoutePathProps(),
                        action = "navigation_ftaGetCalculateRouteProperty",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
                return
            }
            // A failed lookup reports one of two messages: the request id has no entry, or its
            // entry is empty; the next check covers an unknown pathId. Only the delete methods
            // remove these entries, and deleteIndepRouteByReqId leaves this map alone.
            val ftaPropertyMap = IndepCalculateRouteUtil.ftaRoutePathPropertyMap[independentReqUid]
            if (ftaPropertyMap.isNullOrEmpty()) {
                callback.failure(
                        msg = "查询数据失败,ftaRoutePathPropertyMap获取为空",
                        data = BridgeResIndepRoutePathProps(),
                        action = "navigation_ftaGetCalculateRouteProperty",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
                return
            }
            val ftaRoutePathProperty = ftaPropertyMap[pathId]
            if (ftaRoutePathProperty == null) {
                callback.failure(
                        msg = "查询数据失败,ftaRoutePathProperty获取为空",
                        data = BridgeResIndepRoutePathProps(),
                        action = "navigation_ftaGetCalculateRouteProperty",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
                return
            }
            // As in getIndepRoutePathProperty, the list that filterAndMap returns is discarded,
            // and the response carries the map that FtaRoutePropertyCollector filled.
            propertyNames.filterAndMap(
                    FtaRoutePropertyCollector(
                            ftaRoutePathProperty,
                            propertyMap = map
                    )
            )
            callback.success(
                    data = BridgeResIndepRoutePathProps(
                            propertyMap = map
                    ),
                    action = "navigation_ftaGetCalculateRouteProperty",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        } catch (e: Exception) {
            callback.failure(
                    msg = e.message.toString(),
                    data = BridgeResIndepRoutePathProps(),
                    action = "navigation_ftaGetCalculateRouteProperty",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        }
    }

    /**
     * Clears the fta caches for one request id. A non-empty id is required, but none of the three
     * maps needs to hold it.
     */
    @BridgeMethod
    fun ftaDeleteCalculateRouteById(
            requestModel: BridgeReqDeleteIndepRoute,
            callback: BridgeDataCallback<Any?>
    ) {
        try {
            // Both this failure and the one in the catch below pass no data argument, so the
            // callback's default is used.
            val independentReqUid = requestModel.independentReqUid
            if (independentReqUid.isNullOrEmpty()) {
                callback.failure(
                        msg = "入参错误，请检查参数",
                        action = "navigation_ftaDeleteCalculateRouteById",
                        traceOriJson = JsonUtil.toJson(requestModel),
                        bizModel = null
                )
                return
            }

            // 移除静态数据
            IndepCalculateRouteUtil.ftaRoutePathGroupMap.remove(independentReqUid)
            // This method clears ftaRoutePathPropertyMap, which deleteIndepRouteByReqId keeps, and
            // keeps bridgePathGroupMap, which deleteIndepRouteByReqId clears. Clearing an id
            // completely therefore needs both delete methods.
            IndepCalculateRouteUtil.ftaRoutePathPropertyMap.remove(independentReqUid)
            IndepCalculateRouteUtil.bridgeRouteInfoModelMap.remove(independentReqUid)
            callback.success(
                    data = "移除成功",
                    action = "navigation_ftaDeleteCalculateRouteById",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        } catch (e: Exception) {
            callback.failure(
                    msg = e.message.toString(),
                    action = "navigation_ftaDeleteCalculateRouteById",
                    traceOriJson = JsonUtil.toJson(requestModel),
                    bizModel = null
            )
        }
    }

    /**
     * Returns the biz model saved by the latest calculateDistance call that got past its empty
     * check, or null if none has.
     */
    override fun getBizModel(): MBBizModel? = mBizModel

}
