// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the traffic status of a stretch of route (length in metres).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapTrafficStatus(var status: Int = 0, var length: Int = 0)
