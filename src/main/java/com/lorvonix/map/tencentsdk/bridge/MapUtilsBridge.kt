/*
 * Exposes map distance utilities to the bridge under the "utils" business: a straight-line
 * distance between two points, and, depending on request type, either a straight-line estimate
 * with duration or a car route distance. Each method first records the request's business model in
 * a shared field and counts a QPS hit. It then converts the bridge coordinates with toMBLatLng. It
 * reports through success or failure with a fixed method name and the request serialized to JSON.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.map.tencentsdk.bridge.bean.toMBBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.toMBLatLng
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeReqCalculateLineDistance
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeReqCalculateRouteDistance
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeRspCalculateLineDistance
import com.lorvonix.map.tencentsdk.bridge.bean.utils.BridgeRspCalculateRouteDistance
import com.lorvonix.map.tencentsdk.interfaces.ITracker
import com.lorvonix.map.tencentsdk.manager.GDRouteManager
import com.lorvonix.map.tencentsdk.util.MapUtils
import com.lorvonix.map.tencentsdk.util.json.JsonUtil

@BridgeBusiness("utils")
class MapUtilsBridge : ITracker {

    /**
     * Holds the business model of the most recent request on this instance; every bridge method
     * overwrites it at entry, so it reflects the last call rather than any particular one.
     */
    private var mBizModel: MBBizModel? = null

    /**
     * Each method assigns the field before calling trackQpsKey, so any tracking that reads this
     * getter sees the current request's model.
     */
    override fun getBizModel(): MBBizModel? = mBizModel

    @BridgeMethod
    fun calculateLineDistance(
        reqData: BridgeReqCalculateLineDistance?,
        callback: BridgeDataCallback<BridgeRspCalculateLineDistance>
    ) {
        try {
            // A null request or null bizModel sets the field to null rather than keeping the
            // previous request's model.
            mBizModel = reqData?.bizModel?.toMBBizModel()
            // Both distance methods count under this same QPS key.
            trackQpsKey("QPS__search_distance")

            val startLocation = reqData?.fromLocation
            val endLocation = reqData?.toLocation

            // Both endpoints are required; if either is missing, or reqData itself is null,
            // failure is sent with an empty response and no error message.
            if (startLocation != null && endLocation != null) {
                val distance = MapUtils.calculateLineDistance(
                    startLocation.toMBLatLng(),
                    endLocation.toMBLatLng()
                )
                val data = BridgeRspCalculateLineDistance(distance)
                // The business model is converted again from the request instead of being read
                // back from mBizModel.
                success(
                    callback,
                    businessModel = reqData?.bizModel?.toMBBizModel(),
                    methodName = "utils_calculateLineDistance",
                    reqInfo = JsonUtil.toJson(reqData),
                    data = data
                )
            } else {
                failure(
                    callback,
                    businessModel = reqData?.bizModel?.toMBBizModel(),
                    methodName = "utils_calculateLineDistance",
                    reqInfo = JsonUtil.toJson(reqData),
                    data = BridgeRspCalculateLineDistance()
                )
            }
        } catch (e: Exception) {
            // Catches exceptions from conversion, the distance calculation or the callbacks; a
            // null exception message becomes the text "null" through toString.
            failure(
                callback,
                errorMsg = e.message.toString(),
                businessModel = reqData?.bizModel?.toMBBizModel(),
                methodName = "utils_calculateLineDistance",
                reqInfo = JsonUtil.toJson(reqData),
                data = BridgeRspCalculateLineDistance()
            )
        }
    }

    @BridgeMethod
    fun calculateRouteDistance(
        context: Context,
        req: BridgeReqCalculateRouteDistance,
        callback: BridgeDataCallback<BridgeRspCalculateRouteDistance>
    ) {
        try {
            mBizModel = req.bizModel?.toMBBizModel()
            trackQpsKey("QPS__search_distance")
            // Type 0 asks for a local straight-line estimate; any other value requests a car route
            // through GDRouteManager.
            if (req.type == 0) {
                //估算距离
                val startLocation = req.fromLocation?.toMBLatLng()
                // Unlike the route branch, null endpoints are not checked here and are passed
                // straight to the estimator.
                val endLocation = req.toLocation?.toMBLatLng()
                val lineDistance = MapUtils.calculateLineDistanceWithDuration(
                    startLocation,
                    endLocation
                )
                // toLong turns the duration into a whole number; if it is a floating value, the
                // fraction is dropped, so 90.7 becomes 90.
                val data = BridgeRspCalculateRouteDistance(lineDistance.distance, lineDistance.duration.toLong())
                success(
                    callback,
                    businessModel = req.bizModel?.toMBBizModel(),
                    methodName = "utils_calculateRouteDistance",
                    reqInfo = JsonUtil.toJson(req),
                    data = data
                )
            } else {
                val startLocation = req.fromLocation?.toMBLatLng()
                val endLocation = req.toLocation?.toMBLatLng()

                if (startLocation != null && endLocation != null) {
                    // The start is wrapped in a one-element list for the router. A router failure
                    // is reported with errorMsg built as the code and the message joined by an
                    // underscore, e.g. code 3 and "timeout" give "3_timeout".
                    GDRouteManager.calculateCarRouteDistance(
                        mutableListOf(startLocation),
                        endLocation,
                        success = {
                            if (it.isEmpty()) {
                                // An empty route list is reported as a failure with a message
                                // instead of being indexed.
                                failure(
                                    callback,
                                    errorMsg = "算路结果返回为空",
                                    businessModel = req.bizModel?.toMBBizModel(),
                                    methodName = "utils_calculateRouteDistance",
                                    reqInfo = JsonUtil.toJson(req),
                                    data = BridgeRspCalculateRouteDistance()
                                )
                            } else {
                                // Only the first route is used; any further results are ignored.
                                val data = BridgeRspCalculateRouteDistance(
                                    it[0].routeDistance,
                                    it[0].routeDuration.toLong()
                                )
                                success(
                                    callback,
                                    businessModel = req.bizModel?.toMBBizModel(),
                                    methodName = "utils_calculateRouteDistance",
                                    reqInfo = JsonUtil.toJson(req),
                                    data = data
                                )
                            }
                        },
                        failure = { code, msg ->
                            failure(
                                callback,
                                errorMsg = "${code}_$msg",
                                businessModel = req.bizModel?.toMBBizModel(),
                                methodName = "utils_calculateRouteDistance",
                                reqInfo = JsonUtil.toJson(req),
                                data = BridgeRspCalculateRouteDistance()
                            )
                        },
                    )
                } else {
                    // Missing endpoints in the route branch fail before any routing request is
                    // made.
                    failure(
                        callback,
                        errorMsg = "起点或终点为空",
                        businessModel = req.bizModel?.toMBBizModel(),
                        methodName = "utils_calculateRouteDistance",
                        reqInfo = JsonUtil.toJson(req),
                        data = BridgeRspCalculateRouteDistance()
                    )
                }
            }
        } catch (e: Exception) {
            // Reports exceptions raised while the method runs, for example from toMBLatLng or the
            // estimator, with an empty response.
            failure(
                callback,
                errorMsg = e.message.toString(),
                businessModel = req.bizModel?.toMBBizModel(),
                methodName = "utils_calculateRouteDistance",
                reqInfo = JsonUtil.toJson(req),
                data = BridgeRspCalculateRouteDistance()
            )
        }
    }
}
