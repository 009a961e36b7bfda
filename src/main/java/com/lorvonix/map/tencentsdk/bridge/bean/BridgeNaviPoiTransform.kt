/*
 * Converts a page navigation POI into the navigator's MBNaviPoi, keeping name, coordinate and
 * poiId unchanged.
 */
package com.lorvonix.map.tencentsdk.bridge.bean

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.bridge.BridgeNaviPoi
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviPoi

fun BridgeNaviPoi.toMBNaviPoi(): MBNaviPoi = MBNaviPoi(name, MBLatLng(latitude, longitude), poiId)
