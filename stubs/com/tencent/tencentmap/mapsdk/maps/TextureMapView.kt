// Stand-in for the vendor map SDK's TextureMapView (com.tencent.tencentmap.mapsdk.maps): an Android FrameLayout that
// holds one TencentMap whose size is the view's size. Nothing is drawn; the lifecycle calls only record the state.
package com.tencent.tencentmap.mapsdk.maps

import android.content.Context
import android.widget.FrameLayout

class TextureMapView(context: Context, options: TencentMapOptions) : FrameLayout(context) {
    val map: TencentMap = TencentMap(this)

    /** "created", "started", "resumed", "paused", "stopped" or "destroyed". */
    var lifecycleState = "created"
        private set

    fun onStart() {
        lifecycleState = "started"
    }

    fun onResume() {
        lifecycleState = "resumed"
    }

    fun onPause() {
        lifecycleState = "paused"
    }

    fun onRestart() {
        lifecycleState = "started"
    }

    fun onStop() {
        lifecycleState = "stopped"
    }

    /** The map's overlays go with the view. */
    fun onDestroy() {
        lifecycleState = "destroyed"
        map.clearAllOverlays()
    }
}
