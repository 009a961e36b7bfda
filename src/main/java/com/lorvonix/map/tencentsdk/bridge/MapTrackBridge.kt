/*
 * Lets the bridge, under the "track" business, query a terminal's track. queryTerminalTrack
 * converts the bridge request into a web query and builds one lambda for a page result and one for
 * an error. It hands all three to MBTrackManager, which decides when either lambda runs.
 */
package com.lorvonix.map.tencentsdk.bridge

import android.content.Context

import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebRes
import com.lorvonix.map.tencentsdk.bridge.bean.navi.toBridgeRspTrack
import com.lorvonix.map.tencentsdk.bridge.bean.track.BridgeReqTerminalTrack
import com.lorvonix.map.tencentsdk.bridge.bean.track.toQueryTrackWebReq
import com.lorvonix.map.tencentsdk.bridge.bean.track.BridgeRspTerminalTrack
import com.lorvonix.map.tencentsdk.manager.MBTrackManager
import com.lorvonix.map.tencentsdk.util.json.toJson
import com.lorvonix.map.tencentsdk.util.log.logABV2

@BridgeBusiness("track")
class MapTrackBridge {

    /**
     * 轨迹线查询响应
     */
    @BridgeMethod
    fun queryTerminalTrack(
        context: Context,
        reqData: BridgeReqTerminalTrack,
        callback: BridgeDataCallback<BridgeRspTerminalTrack>
    ) {
        try {
            val req = reqData.toQueryTrackWebReq()
            // On a result, logs the converted query together with the raw page. It then replies
            // with the content's counts and the content converted by toBridgeRspTrack. reqParam
            // carries the original bridge request, not the converted one.
            val onResponse = { pageResult: MbQueryTrackWebRes ->
                logABV2(
                    "queryTerminalTrack",
                    toJson(req),
                    toJson(pageResult)
                )
                val rsp = BridgeRspTerminalTrack(
                    pageResult.content.counts,
                    pageResult.content.toBridgeRspTrack()
                )
                success(
                    callback,
                    content = rsp,
                    traceId = "track_queryTerminalTrack",
                    reqParam = toJson(reqData),
                    model = null
                )
            }
            // Joins code and message with an underscore, so code 404 with message "not found"
            // becomes "404_not found". That text is used both in the log and as the failure
            // message.
            val onFailure = { errorCode: Int, errorMessage: String ->
                logABV2("queryTerminalTrack onFailure: ${errorCode}_$errorMessage")
                failure(
                    callback,
                    msg = "${errorCode}_$errorMessage",
                    content = BridgeRspTerminalTrack(),
                    traceId = "track_queryTerminalTrack",
                    reqParam = toJson(reqData),
                    model = null
                )
            }
            MBTrackManager.queryTerminalTrack(req, onResponse, onFailure)
        } catch (e: Exception) {
            logABV2("queryTerminalTrack exception: ${e.message}")
            // A null exception message is interpolated as the text "null".
            failure(
                callback,
                msg = "${e.message}",
                content = BridgeRspTerminalTrack(),
                traceId = "track_queryTerminalTrack",
                reqParam = toJson(reqData),
                model = null
            )
        }
    }
}
