/*
 * Converts a track query response into the host's MBTrack by copying the content's totals and
 * points.
 */
package com.lorvonix.map.tencentsdk.transform.maps

import com.wlqq.phantom.plugin.amap.service.bean.track.MBTrack
import com.wlqq.phantom.plugin.amap.service.bean.track.MBTrackPoint
import com.lorvonix.map.tencentsdk.api.rsp.MbQueryTrackWebRes

/**
 * The answer holds one track: its point count, its distance and its points.
 */
fun MbQueryTrackWebRes.toMBTrack(): MBTrack = MBTrack().also { track ->
    track.counts = content.counts
    track.distance = content.distance
    // Each point keeps its latitude, longitude and time, and points keep their original order.
    track.points = content.points.mapTo(ArrayList()) { MBTrackPoint(it.latitude, it.longitude, it.time) }
}
