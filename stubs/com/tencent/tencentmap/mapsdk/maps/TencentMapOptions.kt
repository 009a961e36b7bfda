// Stand-in for the vendor map SDK's TencentMapOptions (com.tencent.tencentmap.mapsdk.maps): settings a map view is
// built with; they are only kept (nothing is drawn).
package com.tencent.tencentmap.mapsdk.maps

class TencentMapOptions {
    private var opaque = true
    val isOpaque: Boolean get() = opaque

    fun setOpaque(opaque: Boolean): TencentMapOptions = apply { this.opaque = opaque }
}
