// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a request to add a track (no member is read).
package com.wlqq.phantom.plugin.amap.service.bean.track

class MBAddTrackRequest
