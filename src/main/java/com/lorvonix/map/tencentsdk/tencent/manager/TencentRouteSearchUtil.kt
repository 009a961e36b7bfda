/*
 * Every route request, whatever its travel mode, goes through one private search: it logs a
 * page-view tracking event and then asks a new TencentSearch for a route plan. The four plain
 * entry points are identical and pass back the raw result, the message and the code. The two Fta
 * overloads use the same search but turn a successful result into a bridge response tagged with
 * the query's independentReqUid.
 */
package com.lorvonix.map.tencentsdk.tencent.manager

import android.content.Context
import com.tencent.lbssearch.RoutePlanRequest
import com.tencent.lbssearch.RoutePlanResult
import com.tencent.lbssearch.TencentSearch
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.fta.BridgeRspFtaCalculateRoute
import com.lorvonix.map.tencentsdk.bridge.bean.fta.FtaRouteQuery
import com.lorvonix.map.tencentsdk.bridge.bean.fta.toBridgeRspFtaCalculateRoute
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil

/**
 * Route search through the vendor search service. The travel mode is carried by the query. Code
 * 1000 is success; on failure the result has no paths.
 */
object TencentRouteSearchUtil {

    /**
     * searchFta compares codes with this value to decide whether to convert; the plain entry
     * points leave that check to their callers.
     */
    const val SUCCESS_CODE = TencentSearch.CODE_OK

    /**
     * The drive, truck, ride and walk bodies are the same, so the method name selects nothing: a
     * request keeps the mode it was built with.
     */
    fun calculateDriveRoute(context: Context, query: RoutePlanRequest, bizModel: MBBizModel?, callback: (RoutePlanResult, String?, Int) -> Unit) =
        search(context, query, bizModel, callback)

    fun calculateTruckRoute(context: Context, query: RoutePlanRequest, bizModel: MBBizModel?, callback: (RoutePlanResult, String?, Int) -> Unit) =
        search(context, query, bizModel, callback)

    fun calculateRideRoute(context: Context, query: RoutePlanRequest, bizModel: MBBizModel?, callback: (RoutePlanResult, String?, Int) -> Unit) =
        search(context, query, bizModel, callback)

    fun calculateWalkRoute(context: Context, query: RoutePlanRequest, bizModel: MBBizModel?, callback: (RoutePlanResult, String?, Int) -> Unit) =
        search(context, query, bizModel, callback)

    /**
     * Fta search answers a ready response (null on failure), the code and the message.
     */
    fun calculateDriveRoute(context: Context, query: FtaRouteQuery, bizModel: MBBizModel?, callback: (BridgeRspFtaCalculateRoute?, Int, String?) -> Unit) =
        searchFta(context, query, bizModel, callback)

    fun calculateTruckRoute(context: Context, query: FtaRouteQuery, bizModel: MBBizModel?, callback: (BridgeRspFtaCalculateRoute?, Int, String?) -> Unit) =
        searchFta(context, query, bizModel, callback)

    /**
     * Only a code equal to SUCCESS_CODE gives a converted response; any other code gives null,
     * even though search always supplies a non-null result. The argument order also changes from
     * (result, msg, code) to (response, code, msg).
     */
    private fun searchFta(context: Context, query: FtaRouteQuery, bizModel: MBBizModel?, callback: (BridgeRspFtaCalculateRoute?, Int, String?) -> Unit) =
        search(context, query.request, bizModel) { result, msg, code ->
            callback(if (code == SUCCESS_CODE) result.toBridgeRspFtaCalculateRoute(query.independentReqUid) else null, code, msg)
        }

    /**
     * The page-view event is logged before the request is sent, so failed searches are recorded
     * too; its key includes the numeric mode, for example tencent_routeSearch_1 for a truck
     * request.
     */
    private fun search(context: Context, query: RoutePlanRequest, bizModel: MBBizModel?, callback: (RoutePlanResult, String?, Int) -> Unit) {
        //pv 打点
        TrackerUtil.trackerPvParams("pv_routeSearch", "tencent_routeSearch_${query.mode}", query, bizModel)
        // A new TencentSearch is built for each call. A null result is replaced by an empty
        // RoutePlanResult, so callbacks never receive null and a failure shows as no paths plus a
        // non-success code.
        TencentSearch(context).getRoutePlan(query) { result, code, message ->
            callback(result ?: RoutePlanResult(emptyList()), message, code)
        }
    }
}
