// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): an alpha animation of a marker.
package com.wlqq.phantom.plugin.amap.service.bean

import com.wlqq.phantom.plugin.amap.service.interfaces.IMBAnimation

class MBAlphaAnimation(var fromAlpha: Float = 1f, var toAlpha: Float = 1f, var duration: Long = 0) : IMBAnimation {
    override val ANIM_TYPE: Int = 3
    override var animationListener: IMBAnimation.AnimationListener? = null
}
