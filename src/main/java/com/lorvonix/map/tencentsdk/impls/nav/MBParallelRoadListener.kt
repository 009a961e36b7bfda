package com.lorvonix.map.tencentsdk.impls.nav

import com.wlqq.phantom.plugin.amap.service.interfaces.nav.IMBParallelRoadListener

/**
 * Wraps a caller's parallel-road listener; TencentNav keeps one per listener. Parallel-road
 * status reaches callers through MBTencentNaviListener.onUpdateParallelRoad.
 */
class MBParallelRoadListener(private val listener: IMBParallelRoadListener) : IMBParallelRoadListener
