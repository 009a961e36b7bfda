package com.lorvonix.map.tencentsdk.api

import com.mb.lib.network.response.BaseResponse
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.map.tencentsdk.api.rsp.LimitInfoReq
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTerminalRes
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebReq
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebRes
import com.lorvonix.map.tencentsdk.api.rsp.ReqNavConfigureInfo
import com.lorvonix.map.tencentsdk.network.res.LimitInfoModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The plug-in's backend endpoints. Paths are relative to the host's base URL.
 */
interface ApiComm {

    //更新导航偏好设置
    @POST("navi/configure/update")
    fun updateNavConfigureInfo(@Body req: ReqNavConfigureInfo): Observable<BaseResponse>

    //查询终端在时间段内的轨迹
    @POST("track/terminal/track")
    fun queryTerminalTrack(@Body req: MbQueryTrackWebReq): Observable<MbQueryTrackWebRes>

    //查询终端
    @POST("track/terminal/list")
    fun queryTerminal(@Body req: EmptyRequest): Observable<MbQueryTerminalRes>

    //查询路线附近的限高限宽信息
    @POST("limit/query")
    fun queryLimitInfo(@Body req: LimitInfoReq): Observable<LimitInfoModel>
}
