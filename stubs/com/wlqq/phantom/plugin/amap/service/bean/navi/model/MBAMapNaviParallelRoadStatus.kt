// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): which parallel-road switches are offered (main/side road, elevated/ground).
package com.wlqq.phantom.plugin.amap.service.bean.navi.model

class MBAMapNaviParallelRoadStatus(var parallelRoadStatusFlag: Int = 0, var elevatedRoadStatusFlag: Int = 0)
