package com.lorvonix.map.tencentsdk.manager

import com.mb.lib.network.response.BaseResponse
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.map.tencentsdk.api.AmapNetworkHelper
import com.lorvonix.map.tencentsdk.api.ApiComm
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTerminalRes
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebReq
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebRes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Track queries against the backend. Each call runs on the io scheduler and answers on the main
 * thread with exactly one of its two callbacks: onSuccess for a success response, onFailure with
 * the server's code and message, the HTTP status, or -1 and the error text otherwise.
 */
object MBTrackManager {

    fun queryTerminalTrack(
        req: MbQueryTrackWebReq,
        onSuccess: (MbQueryTrackWebRes) -> Unit,
        onFailure: (Int, String) -> Unit
    ) {
        query({ it.queryTerminalTrack(req) }, onSuccess, onFailure)
    }

    fun queryTerminal(
        req: EmptyRequest,
        onSuccess: (MbQueryTerminalRes) -> Unit,
        onFailure: (Int, String) -> Unit
    ) {
        query({ it.queryTerminal(req) }, onSuccess, onFailure)
    }

    private fun <T : BaseResponse> query(
        call: (ApiComm) -> Observable<T>,
        onSuccess: (T) -> Unit,
        onFailure: (Int, String) -> Unit
    ) {
        // defer turns an error while building the request into onError as well.
        Observable.defer { call(AmapNetworkHelper.getNetwork().getService(ApiComm::class.java)) }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    onSuccess(response)
                } else {
                    onFailure(response.code, response.message ?: "")
                }
            }, { e ->
                if (e is HttpException) {
                    onFailure(e.code(), e.message())
                } else {
                    onFailure(-1, e.message ?: e.toString())
                }
            })
    }
}
