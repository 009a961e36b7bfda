// Stand-in for the vendor map SDK's TencentMapOptions (com.tencent.tencentmap.mapsdk.maps): settings a map view is
// built with; nothing reads them (nothing is drawn).
package com.tencent.tencentmap.mapsdk.maps

class TencentMapOptions {
    fun setOpaque(opaque: Boolean): TencentMapOptions = this
}
