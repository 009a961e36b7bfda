// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): one track: its distance (metres) and its points.
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBTrack(
    var distance: Double = 0.0,
    var counts: Int = 0,
    var points: MutableList<MBTrackPoint> = mutableListOf()
)
