/*
 * Gives a reusable function value that turns an MBNaviPoi into the engine's NavSearchPoint by
 * delegating to NaviTransformUtil.
 */
package com.lorvonix.map.tencentsdk.impls.tencent.nav

import com.tencent.navix.api.model.NavSearchPoint
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi
import com.lorvonix.map.tencentsdk.tencent.transform.NaviTransformUtil

/**
 * Being a function value, this can be passed directly to list mapping calls.
 */
internal val PoiToSearchPointMapper: (MBNaviPoi) -> NavSearchPoint =
    { poi -> NaviTransformUtil.toNavSearchPoint(poi) }
