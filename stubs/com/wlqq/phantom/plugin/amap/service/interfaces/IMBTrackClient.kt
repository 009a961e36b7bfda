// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the track (trajectory) client.
package com.wlqq.phantom.plugin.amap.service.interfaces

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.track.MBAddTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBAddTrackRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBDistanceRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTerminalRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTerminalResponse
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackRequest
import com.wlqq.phantom.plugin.amap.service.bean.track.MBQueryTrackResponse
import com.wlqq.phantom.plugin.amap.service.bean.track.MBTrackParam

interface IMBTrackClient {
    fun setApiKey(mbBizModel: MBBizModel?)
    fun setInterval(collectionCycle: Int, reportCycle: Int)
    fun setCacheSize(cacheSize: Int, pageSize: Int)
    fun setTrackId(trackId: Long)
    fun setLocationMode(mode: Int)
    fun addTerminal(request: MBAddTerminalRequest, listener: OnMBAddTerminalListener?)
    fun addTrack(request: MBAddTrackRequest, listener: OnMBAddTrackListener?)
    fun startTrack(param: MBTrackParam, listener: OnMBTrackLifecycleListener?)
    fun stopTrack(param: MBTrackParam, listener: OnMBTrackLifecycleListener?)
    fun startGather(listener: OnMBTrackLifecycleListener?)
    fun stopGather(listener: OnMBTrackLifecycleListener?)
    fun queryDistance(request: MBDistanceRequest, listener: OnMBQueryDistanceListener?)
    fun queryTerminal(request: MBQueryTerminalRequest, listener: OnMBQueryTerminalListener?)
    fun queryTerminalTrack(request: MBQueryTrackRequest, listener: OnMBQueryTerminalTrackListener?)

    interface OnMBTrackLifecycleListener {
        fun callback(success: Boolean, code: Int, message: String?)
    }

    interface OnMBAddTerminalListener {
        fun onQuerySuccess(tid: Long)
    }

    interface OnMBAddTrackListener {
        fun onQuerySuccess(trid: Long)
    }

    interface OnMBQueryDistanceListener {
        fun onQuerySuccess(distance: Long)
        fun onQueryFail(code: Int, msg: String?)
    }

    interface OnMBQueryTerminalListener {
        fun onQuerySuccess(response: MBQueryTerminalResponse)
        fun onQueryFail(code: Int, msg: String?)
    }

    interface OnMBQueryTerminalTrackListener {
        fun onQuerySuccess(response: MBQueryTrackResponse)
        fun onQueryFail(code: Int, msg: String?)
    }
}
