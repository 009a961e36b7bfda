// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the display options of the navigation view.
package com.wlqq.phantom.plugin.amap.service.bean.navi

import android.graphics.Bitmap
import android.graphics.Rect

class MBAMapNaviViewOptions(
    var isAutoNaviViewNightMode: Boolean = false,
    var isNaviNight: Boolean = false,
    var isTrafficLine: Boolean = false,
    var routeOverlayOptions: MBRouteOverlayOptions? = null,
    @Transient var carBitmap: Bitmap? = null,
    @Transient var startPointBitmap: Bitmap? = null,
    @Transient var endPointBitmap: Bitmap? = null,
    @Transient var wayPointBitmap: Bitmap? = null,
    var tencentEnlargeRect: Rect? = null,
    var tencentCrossRadiusTopLeft: Float = 0f,
    var tencentCrossRadiusTopRight: Float = 0f,
    var tencentCrossRadiusBottomLeft: Float = 0f,
    var tencentCrossRadiusBottomRight: Float = 0f,
    var tencentEnlargerAspectRatio: Float = 0f,
    var showTencentLargerProgressView: Boolean = false
)
