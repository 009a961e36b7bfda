// Stand-in for the vendor map SDK's LatLng (com.tencent.tencentmap.mapsdk.maps.model): a plain coordinate value.
package com.tencent.tencentmap.mapsdk.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
