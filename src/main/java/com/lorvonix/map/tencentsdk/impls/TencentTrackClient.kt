/*
 * Bridges the track-client interface onto a Tencent Tracer. The config setters fold their values
 * into one TraceConfig, and addTerminal stores the sid and terminal name. startGather builds the
 * tracer from both on its first call, while queries go through MBTrackManager and are converted
 * into MB response types. setApiKey and setTrackId do nothing, and addTrack, startTrack and
 * stopTrack only log and report success. Setters and addTerminal must run before the first
 * startGather, since the options and config are read only when the tracer is created.
 */
package com.lorvonix.map.tencentsdk.impls

import android.content.Context

import com.tencent.trackx.api.model.CacheTracePoint
import com.tencent.trackx.api.model.EntityVerifiedResult
import com.tencent.trackx.api.model.EvictedInfo
import com.tencent.trackx.api.model.RefluxResult
import com.tencent.trackx.api.trace.TerminalOptions
import com.tencent.trackx.api.trace.TraceConfig
import com.tencent.trackx.api.trace.TraceEventCallback
import com.tencent.trackx.api.trace.TracePointSource
import com.tencent.trackx.api.trace.Tracer
import com.tencent.trackx.support.nav.loc.TrackerXNavLocation
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.track.MBAddTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBAddTrackRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBDistanceRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTerminalResponse
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackResponse
import com.wlqq.phantom.plugin.amap.service.bean.track.MBTrack
import com.wlqq.phantom.plugin.amap.service.bean.track.MBTrackParam
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBTrackClient
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebReq
import com.lorvonix.map.tencentsdk.impls.track.TencentTrackHelper
import com.lorvonix.map.tencentsdk.manager.MBTrackManager
import com.lorvonix.map.tencentsdk.transform.maps.toMBTrack
import com.lorvonix.map.tencentsdk.util.MapContextUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil

class TencentTrackClient(val context: Context, val bizModel: MBBizModel?) : IMBTrackClient {

    val TAG = "TencentTrackClient"
    var mTencentSid: String? = ""
    var mTerminalName: String? = ""
    var mStartGatherListener: IMBTrackClient.OnMBTrackLifecycleListener? = null
    var mStopGatherListener: IMBTrackClient.OnMBTrackLifecycleListener? = null
    var tracer: Tracer? = null
    /**
     * Built on first access, which is tracer creation in startGather, from whatever mTencentSid
     * and mTerminalName hold then; a later addTerminal does not change it. The terminal name also
     * serves as the entity id.
     */
    private val terminalOptions by lazy {
        TerminalOptions.newBuilder(mTencentSid, mTerminalName).entityId(mTerminalName).build()
    }
    /**
     * Each setter rebuilds from the current config, so earlier settings survive, e.g. setInterval
     * then setCacheSize keeps both intervals. The config reaches the SDK only via setConfig when
     * the tracer is first created, so later changes do not affect an existing tracer.
     */
    var traceConfig: TraceConfig = TraceConfig.newBuilder().build()

    override fun setApiKey(mbBizModel: MBBizModel?) {

    }

    override fun setInterval(collectionCycle: Int, reportCycle: Int) {
        LogUtil.logABV2(
            this,
            "setInterval",
            "collectionCycle=$collectionCycle,reportCycle=$reportCycle"
        )
        // collectionCycle becomes the collection interval and reportCycle the upload interval,
        // passed on without unit conversion.
        traceConfig = TraceConfig.newBuilder(traceConfig)
            .traceInterval(collectionCycle)//轨迹点收集间隔
            .packInterval(reportCycle)//轨迹点上报间隔
            .build()
    }

    override fun setCacheSize(cacheSize: Int, pageSize: Int) {
        // cacheSize is ignored; only pageSize is used, as the maximum number of cached points.
        LogUtil.logABV2(this, "setCacheSize", "pageSize=$pageSize")

        traceConfig = TraceConfig.newBuilder(traceConfig)
            .maxCacheCount(pageSize) //缓存轨迹点数量
            .build()
    }

    override fun setTrackId(trackId: Long) {

    }

    override fun setLocationMode(mode: Int) {
        // The mode argument is ignored; the point source is FUSE for every value.
        traceConfig = TraceConfig.newBuilder(traceConfig)
            .tracePointProvider(
                TracePointSource.Provider.FUSE
            )//轨迹点固定使用融合定位
            .build()
    }

    /**
     * 保存终端信息，并直接回调成功
     */
    override fun addTerminal(
        request: MBAddTerminalRequest,
        listener: IMBTrackClient.OnMBAddTerminalListener?
    ) {
        LogUtil.logABV2(this, "addTerminal", JsonUtil.toJson(request))
        // Stored for the lazy terminalOptions; nulls from the request are kept as null. The
        // listener then gets the fixed value 999 without any SDK call.
        mTencentSid = request.tencentSid
        mTerminalName = request.terminalName
        listener?.onQuerySuccess(999)
    }

    override fun addTrack(
        request: MBAddTrackRequest,
        listener: IMBTrackClient.OnMBAddTrackListener?
    ) {
        LogUtil.logABV2(this, "addTrack", JsonUtil.toJson(request))
        // No request is sent; the listener always receives the fixed value 999.
        listener?.onQuerySuccess(999)
    }

    override fun startTrack(
        param: MBTrackParam,
        listener: IMBTrackClient.OnMBTrackLifecycleListener?
    ) {
        LogUtil.logABV2(this, "startTrack", JsonUtil.toJson(param))
        // Reports success without touching the tracer; actual point collection is driven by
        // startGather and stopGather.
        listener?.callback(true, 0, "success")
    }

    override fun stopTrack(
        param: MBTrackParam,
        listener: IMBTrackClient.OnMBTrackLifecycleListener?
    ) {
        LogUtil.logABV2(this, "stopTrack", JsonUtil.toJson(param))
        listener?.callback(true, 0, "success")
    }

    override fun startGather(listener: IMBTrackClient.OnMBTrackLifecycleListener?) {
        LogUtil.logABV2(this, "startGather")
        // Kept so myTraceEventCallback can report trace start or an auth failure later, so this
        // listener may hear more than once: once right here and again from the SDK events.
        mStartGatherListener = listener
        tracer?.apply {
            // An existing tracer is restarted as is; source, config and callback are not applied
            // again.
            beginTrace()
            listener?.callback(true, 0, "success")
        } ?: run {
            // On the first call, or after a call that got no tracer, a tracer is requested for
            // terminalOptions; if getInstance or tracer yields null, the field stays null and the
            // next call retries.
            tracer = TencentTrackHelper.getInstance()?.tracer(terminalOptions)  //实例化tracer
            tracer?.apply {
                setTracePointSource(TrackerXNavLocation.create(MapContextUtil.getContext()))  //设置tracer的位置源
                setConfig(traceConfig) //设置 TraceConfig
                // Registered only here, once per created tracer, so events are not delivered twice
                // on restart.
                addTraceEventCallback(myTraceEventCallback)
                beginTrace() //开始记录
                listener?.callback(true, 0, "success")
            } ?: run {
                // The missing-tracer case is reported with success flag true and code -1.
                listener?.callback(true, -1, "tracer is null")
            }
        }

    }

    override fun stopGather(listener: IMBTrackClient.OnMBTrackLifecycleListener?) {
        LogUtil.logABV2(this, "startGather")
        // This listener is called only from onTraceDidStop; with no tracer, nothing calls it.
        mStopGatherListener = listener
        tracer?.apply {
            endTrace(true)
        }
    }

    override fun queryDistance(
        request: MBDistanceRequest,
        listener: IMBTrackClient.OnMBQueryDistanceListener?
    ) {
        LogUtil.logABV2(this, "queryDistance", JsonUtil.toJson(request))
        // Only the time window and terminal identity are forwarded; the last field is always
        // empty.
        val req = MbQueryTrackWebReq(
            request.tencentSid,
            request.terminalName,
            request.startTime,
            request.endTime,
            ""
        )

        MBTrackManager.queryTerminalTrack(req, { page ->
            val list: ArrayList<MBTrack> = ArrayList<MBTrack>()
            // The converted list is only logged; the result is the page's distance converted to
            // Long.
            list.add(page.toMBTrack())
            Ymmlog.i(TAG, "queryTerminalTrack.onSuccess,list = $list")
            listener?.onQuerySuccess(page.content.distance.toLong())
        }, { code, errorMsg ->
            Ymmlog.i(TAG, "queryTerminalTrack.onFailure")
            listener?.onQueryFail(code, errorMsg)
        })
    }

    override fun queryTerminal(
        request: MBQueryTerminalRequest,
        listener: IMBTrackClient.OnMBQueryTerminalListener?
    ) {
        LogUtil.logABV2(this, "queryTerminal", JsonUtil.toJson(request))
        // The request argument is not forwarded; an EmptyRequest is sent instead.
        MBTrackManager.queryTerminal(EmptyRequest(), { page ->
            LogUtil.logABV2(this, "queryTerminal onSuccess")
            // The page content is unused; any success yields a response with success true and tid
            // 0.
            val response = MBQueryTerminalResponse()
            response.setSuccess(true)
            response.setTid(0)
            listener?.onQuerySuccess(response)
        }, { code, message ->
            LogUtil.logABV2(this, "queryTerminal onFailure：$code" + "_" + message)
            listener?.onQueryFail(code, message)
        })
    }

    override fun queryTerminalTrack(
        request: MBQueryTrackRequest,
        listener: IMBTrackClient.OnMBQueryTerminalTrackListener?
    ) {
        LogUtil.logABV2(this, "queryTerminalTrack", JsonUtil.toJson(request))
        val req = MbQueryTrackWebReq(
            request.tencentSid,
            request.terminalName,
            request.startTime,
            request.endTime,
            ""
        )
        MBTrackManager.queryTerminalTrack(req, { page ->
            LogUtil.logABV2(this, "queryTerminalTrack onSuccess")
            val list: ArrayList<MBTrack> = ArrayList()
            list.add(page.toMBTrack())
            // The whole page becomes a single MBTrack, and the count is taken from the page
            // content.
            val response = MBQueryTrackResponse(list, page.content.counts)
            listener?.onQuerySuccess(response)
        }, { code, message ->
            LogUtil.logABV2(this, "queryTerminalTrack onFailure：$code" + "_" + message)
            listener?.onQueryFail(code, message)
        })
    }

    /**
     * Routes SDK trace events to the listeners saved by startGather and stopGather.
     */
    private val myTraceEventCallback = object : TraceEventCallback() {
        override fun onEntityVerified(result: EntityVerifiedResult) {
            LogUtil.logABV2(this@TencentTrackClient, "onEntityVerified", JsonUtil.toJson(result))
            //鉴权结果回调
            // 如果status不为0，代表鉴权失败
            if (result.status != 0) {
                // A nonzero status goes to the start listener with the status as code, possibly
                // after startGather has already reported success.
                mStartGatherListener?.callback(false, result.status, result.message)
            }
        }

        override fun onTraceDidStart() {
            LogUtil.logABV2(this@TencentTrackClient, "onTraceDidStart")
            //开始轨迹上传回调
            mStartGatherListener?.callback(true, 0, null)
        }

        override fun onTraceDidStop() {
            LogUtil.logABV2(this@TencentTrackClient, "onTraceDidStop")
            //停止轨迹上传回调
            mStopGatherListener?.callback(true, 0, null)
        }

        override fun onTracePointPreCache(point: CacheTracePoint?) {
            // This event and the reflux and eviction events below are only logged; no listener is
            // notified.
            LogUtil.logABV2(this@TencentTrackClient, "onTracePointPreCache")
            //预上报位置回调
        }

        override fun onTracePointRefluxed(result: RefluxResult?) {
            LogUtil.logABV2(
                this@TencentTrackClient,
                "onTracePointRefluxed",
                null,
                JsonUtil.toJson(result)
            )
            //点回流回调
        }

        override fun onTracePointEvicted(info: EvictedInfo?) {
            LogUtil.logABV2(this@TencentTrackClient, "onTracePointEvicted")
            //轨迹点淘汰回调
        }
    }
}
