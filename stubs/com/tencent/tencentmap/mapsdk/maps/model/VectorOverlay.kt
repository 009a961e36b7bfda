// Stand-in for the vendor map SDK's vector overlays (com.tencent.tencentmap.mapsdk.maps.model): VectorOverlay, the
// overlay a heat map was added as, and VectorHeatOverlayProvider, the heat map's builder. Nothing is drawn, so the
// points and radius are not kept.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class VectorOverlay(private val map: TencentMap) {
    fun remove() {
        map.removeOverlay(this)
    }
}

class WeightedLatLng(point: LatLng)

class VectorHeatOverlayProvider {
    fun data(data: List<WeightedLatLng>) = this
    fun radius(radius: Int) = this
}
