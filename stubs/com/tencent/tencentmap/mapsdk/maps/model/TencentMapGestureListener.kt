// Stand-in for the vendor map SDK's gesture listener (com.tencent.tencentmap.mapsdk.maps.model): screen gestures on
// the map, in pixels.
package com.tencent.tencentmap.mapsdk.maps.model

interface TencentMapGestureListener {
    fun onDoubleTap(x: Float, y: Float): Boolean
    fun onSingleTap(x: Float, y: Float): Boolean
    fun onFling(velocityX: Float, velocityY: Float): Boolean
    fun onScroll(distanceX: Float, distanceY: Float): Boolean
    fun onLongPress(x: Float, y: Float): Boolean
    fun onDown(x: Float, y: Float): Boolean
    fun onUp(x: Float, y: Float): Boolean
    fun onMapStable()
}
