// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): a translate animation of a marker to a target.
package com.wlqq.phantom.plugin.amap.service.bean

import com.wlqq.phantom.plugin.amap.service.interfaces.IMBAnimation

class MBTranslateAnimation(var target: MBLatLng? = null, var duration: Long = 0) : IMBAnimation {
    override val ANIM_TYPE: Int = 4
    override var animationListener: IMBAnimation.AnimationListener? = null
}
