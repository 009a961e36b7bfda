/*
 * Turns the engine's independent-route callbacks into one bridge reply for a V2 calculation. On
 * success it stores the engine's path group and an IndependentRouteInfoModel in
 * IndepCalculateRouteUtil under independentReqUid, then replies with the converted group and the
 * uid. Both failure paths reply with code -1 and store nothing. The biz model for tracking comes
 * from the request's bridgeBizModel and is null when the page sent none. Unlike the fta listener,
 * the request time is passed in by the caller rather than taken at construction.
 */
package com.lorvonix.map.tencentsdk.bridge

import com.wlqq.phantom.plugin.amap.service.bean.MBNaviSettingData
import com.wlqq.phantom.plugin.amap.service.bean.bridge.IndependentRouteInfoModel
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapCalcRouteResult
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPath
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBAMapNaviPathGroup
import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBAMapNaviIndependentRouteListener
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeNaviPath
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeNaviPathGroup
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeReqNavIndependent
import com.lorvonix.map.tencentsdk.bridge.bean.navi.BridgeRspNavIndependent
import com.lorvonix.map.tencentsdk.bridge.bean.toMBBizModel
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil

/**
 * Answers the bridge call of one independent route calculation. On success the path group
 * and the request behind it are stored under independentReqUid before the answer, so the map
 * views and navigation can find the route by uid.
 */
abstract class IndependentCalculateRouteV2Listener(
    private val reqTime: Long,
    private val settingData: MBNaviSettingData,
    private val wayStrategy: Int,
    private val reqModel: BridgeReqNavIndependent,
    private val rspCallback: BridgeDataCallback<BridgeRspNavIndependent>,
    private val methodKey: String,
    private val independentReqUid: String
) : IMBAMapNaviIndependentRouteListener {

    override fun onIndependentCalculateSuccess(group: MBAMapNaviPathGroup?) {
        // A null group is a failure with the default code -1; nothing is stored.
        if (group == null) {
            rspCallback.failure(msg = "算路结果为空", action = methodKey, traceOriJson = JsonUtil.toJson(reqModel),
                bizModel = reqModel.bridgeBizModel?.toMBBizModel())
            return
        }
        // The engine's group object is stored as is, not a converted copy; an earlier entry under
        // the same uid is replaced.
        IndepCalculateRouteUtil.bridgePathGroupMap[independentReqUid] = group
        // toList() copies the waypoints, so later changes to the request's array do not alter the
        // stored model.
        IndepCalculateRouteUtil.bridgeRouteInfoModelMap[independentReqUid] = IndependentRouteInfoModel(
            reqTime, wayStrategy, settingData, reqModel.startPoi, reqModel.endPoi, reqModel.wayPois.toList()
        )
        // Sent only after both maps are written, so a caller reacting to the reply finds the route
        // by uid.
        rspCallback.success(
            data = BridgeRspNavIndependent(group.toBridgeNaviPathGroup(), independentReqUid),
            action = methodKey,
            traceOriJson = JsonUtil.toJson(reqModel),
            bizModel = reqModel.bridgeBizModel?.toMBBizModel()
        )
    }

    /**
     * The message comes from errorMessage, e.g. "3_points error".
     */
    override fun onIndependentCalculateFail(result: MBAMapCalcRouteResult?) {
        rspCallback.failure(msg = result.errorMessage(), action = methodKey, traceOriJson = JsonUtil.toJson(reqModel),
            bizModel = reqModel.bridgeBizModel?.toMBBizModel())
    }
}

/**
 * The failure text of a calculation, e.g. "3_points error".
 */
internal fun MBAMapCalcRouteResult?.errorMessage() = "${this?.errorCode}_${this?.errorDescription}"

/**
 * A null path list stays null in the bridge group; mainIndex is passed through unchanged.
 */
private fun MBAMapNaviPathGroup.toBridgeNaviPathGroup() = BridgeNaviPathGroup(naviPaths?.map { it.toBridgeNaviPath() }, mainIndex)

/**
 * Copies the path's summary fields one to one; unlike the fta form, it keeps the lists as the
 * engine's own types.
 */
private fun MBAMapNaviPath.toBridgeNaviPath() = BridgeNaviPath(
    allLength = allLength,
    allTime = allTime,
    cityAdcodeList = cityAdcodeList,
    truckRestrictionInfos = truckRestrictionInfos,
    limitStatus = limitStatus,
    forbiddenInfos = forbiddenInfos,
    guideGroups = guideGroups,
    labels = labels,
    lightList = lightList,
    lightListCount = lightListCount,
    pathId = pathId,
    tollCost = tollCost,
    tollWayLength = tollWayLength,
    totalHighwayLength = totalHighwayLength,
    nationalLength = nationalLength,
    tunnelLength = tunnelLength,
    tunnelCount = tunnelCount,
    congestionLength = congestionLength
)
