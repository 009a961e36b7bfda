// Stand-in for the vendor map SDK's MyLocationStyle (com.tencent.tencentmap.mapsdk.maps.model): how the my-location
// layer would look; each builder call returns the style. Nothing is drawn, so nothing is kept.
package com.tencent.tencentmap.mapsdk.maps.model

class MyLocationStyle {
    fun fillColor(color: Int) = this
    fun strokeColor(color: Int) = this
    fun strokeWidth(width: Int) = this
    fun myLocationType(type: Int) = this
}
