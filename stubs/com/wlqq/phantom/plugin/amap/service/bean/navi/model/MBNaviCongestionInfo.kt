// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the congestion ahead (length in metres, time in seconds).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBNaviCongestionInfo(var length: Int = 0, var time: Int = 0, var status: Int = 0)
