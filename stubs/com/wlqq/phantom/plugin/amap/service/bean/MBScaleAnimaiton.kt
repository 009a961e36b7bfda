// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a scale animation of a marker.
package com.wlqq.phantom.plugin.amap.service.bean

import com.wlqq.phantom.plugin.amap.service.interfaces.IMBAnimation

class MBScaleAnimaiton(var fromX: Float = 1f, var toX: Float = 1f, var fromY: Float = 1f, var toY: Float = 1f, var duration: Long = 0) : IMBAnimation {
    override val ANIM_TYPE: Int = 1
    override var animationListener: IMBAnimation.AnimationListener? = null
}
