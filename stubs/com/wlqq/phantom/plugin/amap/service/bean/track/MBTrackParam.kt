// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the parameters of a track start/stop (no member is read).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBTrackParam
