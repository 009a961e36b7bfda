/*
 * Turns the engine's independent-route callbacks into one bridge reply for an fta calculation. On
 * success it writes three entries keyed by independentReqUid into the IndepCalculateRouteUtil
 * maps. These are the FtaRoutePathGroup, a per-path property map built by routePathProperty, and
 * an IndependentRouteInfoModel holding the request time, strategy, settings and points. Only then
 * does it reply, so anything triggered by the reply can already find them by uid. A null group or
 * an engine failure replies with code -1 and stores nothing.
 */
package com.lorvonix.map.tencentsdk.bridge

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.bridge.BridgeNaviPoi
import com.wlqq.phantom.plugin.amap.service.bean.bridge.IndependentRouteInfoModel
import com.wlqq.phantom.plugin.amap.service.bean.ftamap.FtaRoutePath
import com.wlqq.phantom.plugin.amap.service.bean.ftamap.FtaRoutePathGroup
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviIndependentRouteListener
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeFtaForbiddenInfo
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeFtaRouteGuideGroup
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeFtaRoutePath
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeFtaRoutePathGroup
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeReqFtaCalculateRoute
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeRspFtaCalculateRoute
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil

/**
 * Answers the bridge call of one fta engine calculation. On success the fta path group, each
 * path's properties (by pathId) and the request behind it are stored under independentReqUid before
 * the answer.
 */
abstract class FtaCalculateRouteListener(
    private val rspCallback: BridgeDataCallback<BridgeRspFtaCalculateRoute>,
    private val methodKey: String,
    private val reqModel: BridgeReqFtaCalculateRoute,
    private val bizModel: MBBizModel?,
    private val settingData: MBNaviSettingData,
    private val independentReqUid: String,
    private val wayStrategy: Int,
    private val originPoi: BridgeNaviPoi,
    private val endPoi: BridgeNaviPoi,
    private val wayPointList: List<BridgeNaviPoi>
) : IMBAMapNaviIndependentRouteListener {

    /**
     * Taken when the listener is built; it is stored as the route's request time.
     */
    private val reqTime = System.currentTimeMillis()

    override fun onIndependentCalculateSuccess(group: MBAMapNaviPathGroup?) {
        // A null group is treated as a failure with the default code -1; the maps stay untouched.
        if (group == null) {
            rspCallback.failure(msg = "算路结果为空", action = methodKey, traceOriJson = JsonUtil.toJson(reqModel), bizModel = bizModel)
            return
        }
        // A missing path list counts as empty, so the group is stored and answered with no paths.
        val paths = group.naviPaths.orEmpty()
        // Overwrites any earlier entry stored under the same uid.
        IndepCalculateRouteUtil.ftaRoutePathGroupMap[independentReqUid] =
            FtaRoutePathGroup(paths.map { it.toFtaRoutePath() }, group.mainIndex)
        // Keys are pathId as a String, matching the String pathId in BridgeFtaRoutePathProps
        // lookups. If two paths share an id, associate keeps the later one.
        IndepCalculateRouteUtil.ftaRoutePathPropertyMap[independentReqUid] =
            paths.associate { it.pathId.toString() to routePathProperty(it.drawPathPoints.orEmpty()) }.toMutableMap()
        IndepCalculateRouteUtil.bridgeRouteInfoModelMap[independentReqUid] = IndependentRouteInfoModel(
            reqTime, wayStrategy, settingData, originPoi, endPoi, wayPointList
        )
        // Sent only after all three maps are written. The bridge copy of the group uses
        // toBridgeFtaRoutePath and carries the uid, so the page can refer back to the stored
        // route.
        rspCallback.success(
            data = BridgeRspFtaCalculateRoute(BridgeFtaRoutePathGroup(paths.map { it.toBridgeFtaRoutePath() }, group.mainIndex), independentReqUid),
            action = methodKey,
            traceOriJson = JsonUtil.toJson(reqModel),
            bizModel = bizModel
        )
    }

    override fun onIndependentCalculateFail(result: MBAMapCalcRouteResult?) {
        // The message joins code and description, e.g. "3_points error"; a null result gives
        // "null_null".
        rspCallback.failure(msg = result.errorMessage(), action = methodKey, traceOriJson = JsonUtil.toJson(reqModel), bizModel = bizModel)
    }
}

/**
 * Stored form of a path: id, length, time, toll, labels, light count and draw points.
 */
private fun MBAMapNaviPath.toFtaRoutePath() =
    FtaRoutePath(pathId, allLength, allTime, tollCost, labels, lightListCount, drawPathPoints)

/**
 * Bridge form of a path. Guide groups and forbidden infos are copied field by field into bridge
 * beans, and null lists stay null. experienceRouteId is sent as experienceRouteID.
 */
private fun MBAMapNaviPath.toBridgeFtaRoutePath() = BridgeFtaRoutePath(
    allLength = allLength,
    allTime = allTime,
    cityAdcodeList = cityAdcodeList,
    labels = labels,
    lightListCount = lightListCount,
    pathId = pathId,
    tollCost = tollCost,
    guideGroups = guideGroups?.map { BridgeFtaRouteGuideGroup(it.groupLen, it.groupName, it.groupTrafficLightsCount) },
    forbiddenInfos = forbiddenInfos?.map {
        BridgeFtaForbiddenInfo(it.carTypeDesc, it.forbiddenTime, it.forbiddenType, it.latitude, it.longitude, it.roadName)
    },
    truckRestrictionInfos = truckRestrictionInfos,
    limitStatus = limitStatus,
    tollWayLength = tollWayLength,
    totalHighwayLength = totalHighwayLength,
    nationalLength = nationalLength,
    tunnelLength = tunnelLength,
    tunnelCount = tunnelCount,
    congestionLength = congestionLength,
    experienceRouteID = experienceRouteId
)
