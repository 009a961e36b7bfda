// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the routes of a freight route calculation.
package com.wlqq.phantom.plugin.amap.service.bean.ftamap

class FtaRoutePathGroup(var paths: List<FtaRoutePath>? = null, var mainIndex: Int = 0)
