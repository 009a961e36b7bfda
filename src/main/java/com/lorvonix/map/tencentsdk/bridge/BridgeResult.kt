/*
 * Funnels every bridge reply through deliver. The public success and failure overloads differ only
 * in the parameter names the various bridges use. All of them map onto the same six values: code,
 * message, data, event name, request text and biz model. success always sends code 0 with a null
 * message; failure defaults to code -1.
 */
package com.lorvonix.map.tencentsdk.bridge

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.bridge_core.BridgeData
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil

/**
 * Every bridge reply goes through here: the callback gets one BridgeData (code 0 on success, the
 * failure code otherwise), then the result is tracked as "pv_result_<event>" or
 * "pv_result_<event>_fail" with the request JSON and the biz model. A tracking error never reaches
 * the caller, so a reply is never followed by a second one from the caller's catch.
 */
private fun <T> deliver(
    callback: BridgeDataCallback<T>,
    code: Int,
    msg: String?,
    data: T?,
    event: String?,
    request: String?,
    bizModel: MBBizModel?
) {
    // The callback runs before tracking, so the reply is never delayed or lost by a tracker
    // problem.
    callback.onResponse(BridgeData(code, msg, data))
    try {
        // For example, event "calculateDistance" becomes "pv_result_calculateDistance", or
        // "pv_result_calculateDistance_fail" for a nonzero code. A null event becomes
        // "pv_result_null".
        val eventType = if (code == 0) "pv_result_$event" else "pv_result_${event}_fail"
        // The tracked text is "success" for code 0; otherwise it is the failure message, which may
        // be null.
        TrackerUtil.trackerHubble(
            eventType,
            if (code == 0) "success" else msg,
            extra = mutableMapOf("mb_map_request" to request),
            bizModel = bizModel
        )
    } catch (e: Exception) {
        // The error is only printed; the caller has already had its reply.
        e.printStackTrace()
    }
}

/**
 * Navigation bridge names the event action/traceOriJson, route search names it eventType/request.
 */
fun <T> BridgeDataCallback<T>.success(
    data: T?,
    action: String? = null,
    traceOriJson: String? = null,
    bizModel: MBBizModel? = null,
    eventType: String? = null,
    request: String? = null
) = deliver(this, 0, null, data, action ?: eventType, traceOriJson ?: request, bizModel)

/**
 * When both names are passed, action wins over eventType and traceOriJson wins over request.
 */
fun <T> BridgeDataCallback<T>.failure(
    code: Int = -1,
    msg: String? = null,
    data: T? = null,
    action: String? = null,
    traceOriJson: String? = null,
    bizModel: MBBizModel? = null,
    eventType: String? = null,
    request: String? = null
) = deliver(this, code, msg, data, action ?: eventType, traceOriJson ?: request, bizModel)

/**
 * In this overload traceId is used as the tracked event name and reqParam as the request text.
 */
fun <T> success(callback: BridgeDataCallback<T>, content: T?, traceId: String?, reqParam: String?, model: MBBizModel?) =
    deliver(callback, 0, null, content, traceId, reqParam, model)

fun <T> failure(
    callback: BridgeDataCallback<T>,
    code: Int = -1,
    msg: String?,
    content: T? = null,
    traceId: String?,
    reqParam: String?,
    model: MBBizModel?
) = deliver(callback, code, msg, content, traceId, reqParam, model)

/**
 * In this overload methodName is used as the tracked event name and reqInfo as the request text.
 */
fun <T> success(callback: BridgeDataCallback<T>, data: T?, businessModel: MBBizModel?, methodName: String?, reqInfo: String?) =
    deliver(callback, 0, null, data, methodName, reqInfo, businessModel)

fun <T> failure(
    callback: BridgeDataCallback<T>,
    code: Int = -1,
    errorMsg: String? = null,
    businessModel: MBBizModel?,
    methodName: String?,
    reqInfo: String?,
    data: T? = null
) = deliver(callback, code, errorMsg, data, methodName, reqInfo, businessModel)
