// Stand-in for the vendor map SDK's MyLocationStyle (com.tencent.tencentmap.mapsdk.maps.model): how the my-location
// layer would look; each builder call returns the style. Nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps.model

class MyLocationStyle {
    var fillColor = 0
    var strokeColor = 0
    var strokeWidth = 0
    var myLocationType = 0

    fun fillColor(color: Int) = apply { fillColor = color }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeWidth(width: Int) = apply { strokeWidth = width }
    fun myLocationType(type: Int) = apply { myLocationType = type }
}
