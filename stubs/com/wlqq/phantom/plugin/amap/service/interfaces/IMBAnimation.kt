// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a marker animation (1 scale, 2 rotate, 3 alpha, 4 translate).
package com.wlqq.phantom.plugin.amap.service.interfaces

interface IMBAnimation {
    val ANIM_TYPE: Int
    var animationListener: AnimationListener?

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}
