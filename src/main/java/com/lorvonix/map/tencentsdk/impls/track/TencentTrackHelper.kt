package com.lorvonix.map.tencentsdk.impls.track

import com.tencent.trackx.api.TrackerX
import com.lorvonix.map.tencentsdk.util.MapContextUtil

/**
 * Entry to the track SDK: TencentTrackClient asks it for a Tracer for its TerminalOptions.
 */
object TencentTrackHelper {

    @JvmStatic
    fun getInstance(): TrackerX? = TrackerX.with(MapContextUtil.getContext())
}
