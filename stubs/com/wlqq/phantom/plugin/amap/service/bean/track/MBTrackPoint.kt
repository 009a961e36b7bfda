// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a point of a track (time in ms).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBTrackPoint(var latitude: Double = 0.0, var longitude: Double = 0.0, var time: Long = 0)
