// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a rotate animation of a marker (degrees).
package com.wlqq.phantom.plugin.amap.service.bean

import com.wlqq.phantom.plugin.amap.service.interfaces.IMBAnimation

class MBRotateAnimation(var fromDegree: Float = 0f, var toDegree: Float = 0f, var duration: Long = 0) : IMBAnimation {
    override val ANIM_TYPE: Int = 2
    override var animationListener: IMBAnimation.AnimationListener? = null
}
