// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the answer to a track query: the tracks and the number of points.
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBQueryTrackResponse(var tracks: List<MBTrack>? = null, var count: Int = 0)
