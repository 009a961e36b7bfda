// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the options of a marker. The icon is bitmap, or else customView.
package com.wlqq.phantom.plugin.amap.service.bean

import android.graphics.Bitmap
import android.view.View

class MBMarkerOptions(
    var position: MBLatLng? = null,
    var title: String? = null,
    @Transient var bitmap: Bitmap? = null,
    @Transient var customView: View? = null,
    var anchorU: Float = 0.5f,
    var anchorV: Float = 1f,
    var zIndex: Float = 0f,
    var rotateAngle: Float = 0f,
    var alpha: Float = 1f,
    var visible: Boolean = true,
    var clickable: Boolean = true
)
