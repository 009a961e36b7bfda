// Stand-in for the vendor map SDK's marker AnimationListener (com.tencent.tencentmap.mapsdk.maps.model).
package com.tencent.tencentmap.mapsdk.maps.model

interface AnimationListener {
    fun onAnimationStart()
    fun onAnimationEnd()
}
