// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the navigation view listener the host registers.
package com.wlqq.phantom.plugin.amap.service.interfaces.nav.listener

import android.graphics.Rect

interface IMBAMapNaviViewListener {
    fun onShowEnlargerForTencent(rect: Rect)
    fun onHideEnLargerForTencent()
    /** 0 = 3D heading-up, 1 = 2D north-up. */
    fun onNaviMapMode(mode: Int)
    /** 1 = lock car, 2 = overview, 3 = default. */
    fun onNaviViewShowMode(mode: Int)
    /** 3 = night, 4 = day. */
    fun onMapTypeChanged(type: Int)
}
