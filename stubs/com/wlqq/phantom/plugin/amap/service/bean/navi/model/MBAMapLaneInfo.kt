// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the lane guidance shown at a junction (distance to it in metres).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapLaneInfo(var laneCount: Int = 0, var distance: Int = 0)
