// Stand-in for the vendor map SDK's vector overlays (com.tencent.tencentmap.mapsdk.maps.model): VectorOverlay, the
// overlay a heat map was added as (with its id), and VectorHeatOverlayProvider, the heat map's weighted points and
// radius. Nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class VectorOverlay(val id: String, val provider: VectorHeatOverlayProvider, private val map: TencentMap) {
    fun remove() {
        map.removeOverlay(this)
    }
}

class WeightedLatLng @JvmOverloads constructor(val point: LatLng, val intensity: Double = 1.0)

class VectorHeatOverlayProvider {
    var data: List<WeightedLatLng> = emptyList()
    /** In pixels. */
    var radius = 20

    fun data(data: List<WeightedLatLng>) = apply { this.data = data }
    fun radius(radius: Int) = apply { this.radius = radius }
}
