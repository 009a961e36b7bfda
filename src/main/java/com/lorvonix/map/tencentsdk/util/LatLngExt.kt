package com.lorvonix.map.tencentsdk.util

import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng

/**
 * Straight-line distance in metres, the same as MapUtils.calculateLineDistance (0 when either
 * point is null).
 */
fun MBLatLng?.calculateLineDistance(other: MBLatLng?): Float = MapUtils.calculateLineDistance(this, other)
