// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the routes of one plan; mainPath is the path at mainIndex.
// Identity equality on purpose: groups are map keys.
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviPathGroup(var naviPaths: List<MBAMapNaviPath>? = null, var mainIndex: Int = 0) {
    val mainPath: MBAMapNaviPath?
        get() = naviPaths?.getOrNull(mainIndex)
}
