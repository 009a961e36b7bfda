// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a step of a route (length in metres; start/end index into the route points).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviStep(var length: Int = 0, var startIndex: Int = 0, var endIndex: Int = 0)
