// Stand-in for the vendor map SDK's BitmapDescriptor and BitmapDescriptorFactory
// (com.tencent.tencentmap.mapsdk.maps.model): wraps the bitmap or view given as an icon; nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps.model

import android.graphics.Bitmap
import android.view.View

class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val view: View?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptor(bitmap, null)

    @JvmStatic
    fun fromView(view: View): BitmapDescriptor = BitmapDescriptor(null, view)
}
