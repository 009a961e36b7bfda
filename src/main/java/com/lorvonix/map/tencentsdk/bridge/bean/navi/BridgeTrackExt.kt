package com.lorvonix.map.tencentsdk.bridge.bean.navi

import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebContent
import com.lorvonix.map.tencentsdk.bridge.bean.track.BridgeRspTrack
import com.lorvonix.map.tencentsdk.bridge.bean.track.BridgeRspTrackPoint

fun MbQueryTrackWebContent.toBridgeRspTrack(): BridgeRspTrack = BridgeRspTrack(
    distance,
    points.mapTo(ArrayList()) { BridgeRspTrackPoint(it.latitude, it.longitude, it.time) }
)
