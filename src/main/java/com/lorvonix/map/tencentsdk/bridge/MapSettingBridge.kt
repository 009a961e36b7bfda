/*
 * Lets the bridge, under the "navi" business, save navigation preferences to the server and read
 * them back locally. updateConfiguration posts the converted request through ApiComm on an IO
 * thread and handles the reply on the main thread. Only when the server reports success does it
 * store the same settings in IndepCalculateRouteUtil before replying. getConfiguration makes no
 * network call: it converts whatever IndepCalculateRouteUtil currently holds, so after a
 * successful update it returns that update's values. Every failure is reported with code -1.
 */
package com.lorvonix.map.tencentsdk.bridge

import com.mb.lib.network.response.BaseResponse
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.bridge_core.BridgeBusiness
import com.lorvonix.lib.bridge_core.BridgeDataCallback
import com.lorvonix.lib.bridge_core.BridgeMethod
import com.lorvonix.map.tencentsdk.api.AmapNetworkHelper
import com.lorvonix.map.tencentsdk.api.ApiComm
import com.lorvonix.map.tencentsdk.bridge.bean.setting.BridgeReqNavConfigureInfo
import com.lorvonix.map.tencentsdk.bridge.bean.setting.toReqNavConfigureInfo
import com.lorvonix.map.tencentsdk.bridge.bean.setting.toMBNaviSettingData
import com.lorvonix.map.tencentsdk.bridge.bean.setting.BridgeRspNavConfigureInfo
import com.lorvonix.map.tencentsdk.bridge.bean.setting.toBridgeRspNavConfigureInfo
import com.lorvonix.map.tencentsdk.manager.services.IndepCalculateRouteUtil
import com.lorvonix.map.tencentsdk.util.json.toJson

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@BridgeBusiness("navi")
class MapSettingBridge {

    @BridgeMethod
    fun updateConfiguration(
        req: BridgeReqNavConfigureInfo,
        callback: BridgeDataCallback<BridgeRspNavConfigureInfo>
    ) {
        try {
            // The try only catches errors raised while building and subscribing the chain, such as
            // in the request conversion. Errors from the request itself arrive in onError.
            AmapNetworkHelper.getNetwork()
                .getService(ApiComm::class.java)
                .updateNavConfigureInfo(req.toReqNavConfigureInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The whole reply is handled here, and onComplete adds nothing further.
                    override fun onNext(response: BaseResponse) {
                        if (response.isSuccess) {
                            // The local copy is written only after the server accepts the update,
                            // so a rejected or failed update leaves the stored settings unchanged.
                            IndepCalculateRouteUtil.setNavSettingData(req.toMBNaviSettingData())
                            success(
                                callback,
                                content = BridgeRspNavConfigureInfo(),
                                traceId = "navi_updateConfiguration",
                                reqParam = toJson(req),
                                model = MBBizModel()
                            )
                        } else {
                            // A reply that arrives but is not successful gets the same -1 code and
                            // message as a network error, so callers cannot tell the two apart.
                            failure(
                                callback,
                                -1,
                                msg = "接口失败",
                                traceId = "navi_updateConfiguration",
                                reqParam = toJson(req),
                                model = MBBizModel()
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        failure(
                            callback,
                            -1,
                            msg = "接口失败",
                            traceId = "navi_updateConfiguration",
                            reqParam = toJson(req),
                            model = MBBizModel()
                        )
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                })
        } catch (e: Exception) {
            failure(
                callback,
                -1,
                msg = "接口失败",
                traceId = "navi_updateConfiguration",
                reqParam = toJson(req),
                model = MBBizModel()
            )
            e.printStackTrace()
        }
    }

    @BridgeMethod
    fun getConfiguration(callback: BridgeDataCallback<BridgeRspNavConfigureInfo>) {
        try {
            // Reads the settings held by IndepCalculateRouteUtil, with no network request.
            val naviSettingData = IndepCalculateRouteUtil.getNavSettingData()
            val configureInfo = naviSettingData.toBridgeRspNavConfigureInfo()
            // A null conversion result is reported as a failure rather than sent as empty content.
            // reqParam is empty because this call takes no request.
            if (configureInfo != null) {
                success(
                    callback,
                    content = configureInfo,
                    traceId = "navi_getConfiguration",
                    reqParam = "",
                    model = MBBizModel()
                )
            } else {
                failure(
                    callback,
                    -1,
                    msg = "获取偏好获取失败",
                    traceId = "navi_getConfiguration",
                    reqParam = "",
                    model = MBBizModel()
                )
            }
        } catch (e: Exception) {
            failure(
                callback,
                -1,
                msg = "获取偏好获取失败",
                traceId = "navi_getConfiguration",
                reqParam = "",
                model = MBBizModel()
            )
            e.printStackTrace()
        }
    }
}
