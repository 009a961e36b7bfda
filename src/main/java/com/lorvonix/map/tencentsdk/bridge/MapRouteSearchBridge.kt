/*
 * Exposes route planning to the bridge layer under the "search" business. Each entry point takes a
 * bridge request and turns it into a query. It hands the query to TencentRouteSearchUtil and
 * reports the outcome through a BridgeDataCallback. All five entry points first store the
 * request's biz model in mBizModel, which getBizModel returns. Failures come from two paths: a
 * non-success code in the util callback, or an exception thrown inside the try block. Both report
 * a default-constructed empty response. Drive-plan search never runs a query and always reports
 * failure.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.map.tencentsdk.bridge.bean.toMBBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeReqDrivePlanRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeReqDriveRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeReqRideRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeReqTruckRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeReqWalkRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeRspDrivePlanRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeRspDriveRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeRspRideRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeRspTruckRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.BridgeRspWalkRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toBridgeRspDriveRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toBridgeRspRidePath
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toBridgeRspTruckRouteSearch
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toBridgeRspWalkPath
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toDriveRouteQuery
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toRideRouteQuery
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toTruckRouteQuery
import com.lorvonix.map.tencentsdk.bridge.bean.routesearch.toWalkRouteQuery
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.tencent.manager.TencentRouteSearchUtil
import com.lorvonix.map.tencentsdk.util.ext.filterAndMap
import com.lorvonix.map.tencentsdk.util.json.JsonUtil

/**
 * One mutable field is shared by all entry points, so with overlapping requests getBizModel
 * reports whichever request wrote mBizModel last.
 */
@BridgeBusiness("search")
class MapRouteSearchBridge : ITracker {
    //当次去请求携带的多业务参数
    private var mBizModel: MBBizModel? = null

    /**
     * Returns the model stored by the most recent entry point call. It is null if no call has run
     * yet or that request carried no bizModel.
     */
    override fun getBizModel(): MBBizModel? {
        return mBizModel
    }

    /**
     *驾车路径规划
     */
    @BridgeMethod
    fun driveRoutePlan(
        context: Context,
        req: BridgeReqDriveRouteSearch,
        callback: BridgeDataCallback<BridgeRspDriveRouteSearch>
    ) {
        try {
            // Set first, so getBizModel reflects this request for every later step of the call; a
            // request without bizModel clears the field to null.
            mBizModel = req.bizModel?.toMBBizModel()
            // Only drive and truck planning pass a QPS key; ride and walk skip this step.
            trackQpsKey("QPS__routePlan_car_map")
            // Conversion happens inside try, so a request that cannot become a query is reported
            // through the catch block instead of escaping to the bridge.
            val query = req.toDriveRouteQuery()
            // The biz model is converted again here rather than read from mBizModel. The search
            // therefore gets this request's value even if another call has since overwritten the
            // field.
            TencentRouteSearchUtil.calculateDriveRoute(
                context, query,
                req.bizModel?.toMBBizModel()
            ) { result, errorMsg, code ->
                val eventType = "routeSearch_calculateDriveRoute"
                // Any code other than SUCCESS_CODE counts as failure, whatever result holds.
                if (code != TencentRouteSearchUtil.SUCCESS_CODE) {
                    // The message wraps code and text in braces: code 1001 with errorMsg "timeout"
                    // gives "{1001}_{timeout}", and a null errorMsg appears as "null". Data is an
                    // empty response, so the caller always gets a non-null object, and the
                    // original request is echoed back as JSON.
                    callback.failure(
                        msg = "{" + code + "}_{" + errorMsg + "}",
                        data = BridgeRspDriveRouteSearch(), eventType = eventType, request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                } else {
                    // The whole result is converted into the bridge response. eventType and the
                    // request JSON match the failure branch, so both outcomes carry the same
                    // context.
                    callback.success(
                        data = result.toBridgeRspDriveRouteSearch(),
                        eventType = eventType, request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                }
            }
        } catch (e: Exception) {
            // Catches exceptions raised while the try block runs, such as from query conversion or
            // the search call; a null exception message becomes the text "null". The event type is
            // repeated literally because the lambda's local is out of scope here.
            callback.failure(
                msg = e.message.toString(),
                data = BridgeRspDriveRouteSearch(), eventType = "routeSearch_calculateDriveRoute", request = JsonUtil.toJson(req),
                bizModel = req.bizModel?.toMBBizModel()
            )
        }
    }

    /**
     *货车路径规划
     */
    @BridgeMethod
    fun truckRoutePlan(
        context: Context,
        req: BridgeReqTruckRouteSearch,
        callback: BridgeDataCallback<BridgeRspTruckRouteSearch>
    ) {
        try {
            // Same order as driveRoutePlan: store the biz model, track the key, convert the
            // request, then search.
            mBizModel = req.bizModel?.toMBBizModel()
            trackQpsKey("QPS__routePlan_truck_map")
            val query = req.toTruckRouteQuery()
            TencentRouteSearchUtil.calculateTruckRoute(
                context, query,
                req.bizModel?.toMBBizModel()
            ) { result, errorMsg, code ->
                val eventType = "routeSearch_calculateTruckRoute"
                // Same code check and message format as the drive branch, with truck response
                // types.
                if (code != TencentRouteSearchUtil.SUCCESS_CODE) {
                    callback.failure(
                        msg = "{" + code + "}_{" + errorMsg + "}",
                        data = BridgeRspTruckRouteSearch(), eventType = eventType, request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                } else {
                    callback.success(
                        data = result.toBridgeRspTruckRouteSearch(),
                        eventType = eventType, request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                }
            }
        } catch (e: Exception) {
            callback.failure(
                msg = e.message.toString(),
                data = BridgeRspTruckRouteSearch(), eventType = "routeSearch_calculateTruckRoute", request = JsonUtil.toJson(req),
                bizModel = req.bizModel?.toMBBizModel()
            )
        }
    }

    /**
     *骑行路径规划
     */
    @BridgeMethod
    fun rideRoutePlane(
        context: Context,
        req: BridgeReqRideRouteSearch,
        callback: BridgeDataCallback<BridgeRspRideRouteSearch>
    ) {
        try {
            // Unlike the drive and truck methods, no QPS key is tracked before searching.
            mBizModel = req.bizModel?.toMBBizModel()
            val query = req.toRideRouteQuery()
            TencentRouteSearchUtil.calculateRideRoute(
                context, query,
                req.bizModel?.toMBBizModel()
            ) { result, errorMsg, code ->
                val eventType = "routeSearch_calculateRideRoute"
                if (code != TencentRouteSearchUtil.SUCCESS_CODE) {
                    callback.failure(
                        msg = "{" + code + "}_{" + errorMsg + "}",
                        data = BridgeRspRideRouteSearch(), eventType = eventType, request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                } else {
                    // Each path in result.paths goes through filterAndMap with
                    // toBridgeRspRidePath, and the resulting list is wrapped in the ride response.
                    callback.success(
                        data = BridgeRspRideRouteSearch(result.paths.filterAndMap { it.toBridgeRspRidePath() }),
                        eventType = eventType,
                        request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                }
            }
        } catch (e: Exception) {
            // Same exception handling as the other planners, reporting an empty ride response.
            callback.failure(
                msg = e.message.toString(),
                data = BridgeRspRideRouteSearch(), eventType = "routeSearch_calculateRideRoute", request = JsonUtil.toJson(req),
                bizModel = req.bizModel?.toMBBizModel()
            )
        }
    }

    /**
     *步行路径规划
     */
    @BridgeMethod
    fun walkRoutePlan(
        context: Context,
        req: BridgeReqWalkRouteSearch,
        callback: BridgeDataCallback<BridgeRspWalkRouteSearch>
    ) {
        try {
            // Same flow as ride planning, with walk query and response types and no QPS tracking.
            mBizModel = req.bizModel?.toMBBizModel()
            val query = req.toWalkRouteQuery()
            TencentRouteSearchUtil.calculateWalkRoute(
                context, query,
                req.bizModel?.toMBBizModel()
            ) { result, errorMsg, code ->
                val eventType = "routeSearch_calculateWalkRoute"
                if (code != TencentRouteSearchUtil.SUCCESS_CODE) {
                    callback.failure(
                        msg = "{" + code + "}_{" + errorMsg + "}",
                        data = BridgeRspWalkRouteSearch(), eventType = eventType, request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                } else {
                    // Walk paths are converted one by one through filterAndMap with
                    // toBridgeRspWalkPath, as the ride branch does.
                    callback.success(
                        data = BridgeRspWalkRouteSearch(result.paths.filterAndMap { it.toBridgeRspWalkPath() }),
                        eventType = eventType,
                        request = JsonUtil.toJson(req),
                        bizModel = req.bizModel?.toMBBizModel()
                    )
                }
            }
        } catch (e: Exception) {
            callback.failure(
                msg = e.message.toString(),
                data = BridgeRspWalkRouteSearch(), eventType = "routeSearch_calculateWalkRoute", request = JsonUtil.toJson(req),
                bizModel = req.bizModel?.toMBBizModel()
            )
        }
    }

    /**
     *驾车方案规划
     */
    @BridgeMethod
    fun drivePlanRoutePlan(
        context: Context,
        req: BridgeReqDrivePlanRouteSearch,
        callback: BridgeDataCallback<BridgeRspDrivePlanRouteSearch>
    ) {
        // No query is built; the method reports failure right away. The message is a fixed string
        // whose escaped dollar sign makes it read literally "{$-1}_{...}", and it reuses the drive
        // route event type.
        try {
            // Still stored, so getBizModel reflects this request even though no search runs.
            mBizModel = req.bizModel?.toMBBizModel()
            //腾讯不支持
            callback.failure(
                msg = "{\$-1}_{腾讯暂不支持}",
                data = BridgeRspDrivePlanRouteSearch(),
                eventType = "routeSearch_calculateDriveRoute",
                request = JsonUtil.toJson(req),
                bizModel = req.bizModel?.toMBBizModel()
            )
        } catch (e: Exception) {
            // Reached only if the failure call above throws, for example while serialising req to
            // JSON.
            callback.failure(
                msg = e.message.toString(),
                data = BridgeRspDrivePlanRouteSearch(), eventType = "routeSearch_calculateDriveRoute", request = JsonUtil.toJson(req),
                bizModel = req.bizModel?.toMBBizModel()
            )
        }
    }
}
