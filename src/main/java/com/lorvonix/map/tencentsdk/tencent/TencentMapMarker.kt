/*
 * Adapts a Tencent map Marker to the IMapMarker interface, forwarding each call to the wrapped
 * marker. Every member tolerates a null marker: setters then do nothing, and getters that read the
 * marker fall back to null, false or 0. The map context is used only to build SDK animations from
 * the interface's animation beans. The options given at construction are only handed back by
 * getOptions, while setIcon builds a fresh descriptor from the options passed to it.
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.tencentmap.mapsdk.maps.TencentMapContext
import com.tencent.tencentmap.mapsdk.maps.model.Animation
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.wlqq.phantom.plugin.amap.service.bean.MBAlphaAnimation
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBRotateAnimation
import com.wlqq.phantom.plugin.amap.service.bean.MBScaleAnimaiton
import com.wlqq.phantom.plugin.amap.service.bean.MBTranslateAnimation
import com.wlqq.phantom.plugin.amap.service.interfaces.ICallback
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBAnimation
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentAlphaAnimation
import com.lorvonix.map.tencentsdk.transform.maps.toTencentRotateAnimation
import com.lorvonix.map.tencentsdk.transform.maps.toTencentScaleAnimation
import com.lorvonix.map.tencentsdk.transform.maps.toTencentTranslateAnimation
import com.lorvonix.map.tencentsdk.util.log.LogUtil

class TencentMapMarker(
    var mapContext: TencentMapContext?,
    var marker: Marker?,
    var mbMarkerOptions: MBMarkerOptions? = null
) : IMapMarker {

    override fun remove() {
        LogUtil.logABV2(this, "remove", "id: " + marker?.id)
        marker?.remove()
    }

    /**
     * Same removal as remove, but without the log entry.
     */
    override fun destroy() {
        marker?.remove()
    }

    override fun getId(): String? {
        return marker?.id
    }

    /**
     * Converts the SDK position to MBLatLng; the result is null when either the marker or its
     * position is null.
     */
    override fun getPosition(): MBLatLng? {
        marker?.position?.let {
            return it.toMBLatLng()
        }
        return null
    }

    override fun setTitle(title: String?) {
        marker?.title = title
    }

    override fun getTitle(): String? {
        return marker?.title
    }

    override fun showInfoWindow() {
        marker?.showInfoWindow()
    }

    override fun hideInfoWindow() {
        marker?.hideInfoWindow()
    }

    override fun isInfoWindowShown(): Boolean {
        return marker?.isInfoWindowShown ?: false
    }

    override fun setVisible(isVisible: Boolean) {
        marker?.setVisible(isVisible)
    }

    override fun isVisible(): Boolean {
        return marker?.isVisible ?: false
    }

    override fun setObject(obj: Any?) {
        marker?.tag = obj
    }

    override fun getObject(): Any? {
        return marker?.tag
    }

    /**
     * The marker stores an Int z-index, so the fraction is dropped: 3.7 becomes 3, and getZIndex
     * then returns 3.0.
     */
    override fun setZIndex(zIndex: Float) {
        marker?.zIndex = zIndex.toInt()
    }

    override fun getZIndex(): Float {
        return marker?.zIndex?.toFloat() ?: 0f
    }

    override fun startAnimation(): Boolean {
        return marker?.startAnimation() ?: false
    }

    override fun setAlpha(alpha: Float) {
        marker?.setAlpha(alpha)
    }

    override fun setRotateAngle(rotate: Float) {
        marker?.rotation = rotate
    }

    /**
     * A null bean does nothing, but an unknown ANIM_TYPE yields a null animation that is still
     * passed to the marker's setAnimation.
     */
    override fun setAnimation(imbAnimation: IMBAnimation?) {
        imbAnimation?.let {
            // 1: scale, 2: rotate, 3: alpha, 4: translate
            val animation: Animation? = when (it.ANIM_TYPE) {
                1 ->
                    (it as MBScaleAnimaiton).toTencentScaleAnimation(mapContext)
                2 ->
                    (it as MBRotateAnimation).toTencentRotateAnimation(mapContext)
                3 ->
                    (it as MBAlphaAnimation).toTencentAlphaAnimation(mapContext)
                4 ->
                    (it as MBTranslateAnimation).toTencentTranslateAnimation(mapContext)
                else -> null
            }
            // The SDK listener reads the bean's animationListener when each callback fires, so a
            // listener set on the bean after this call is still reached.
            animation?.let { ani ->
                ani.setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart() {
                        it.animationListener?.onAnimationStart()
                    }

                    override fun onAnimationEnd() {
                        it.animationListener?.onAnimationEnd()
                    }
                })
            }
            marker?.setAnimation(animation)
        }

    }

    override fun setPositionByPixels(x: Int, y: Int) {
        marker?.setFixingPoint(x, y)
    }

    override fun isRemoved(): Boolean {
        return marker?.isRemoved ?: false
    }

    override fun setClickable(clickable: Boolean) {
        marker?.setClickable(clickable)
    }

    override fun setToTop() {
        marker?.setOnTop()
    }

    /**
     * Only the key refreshInfoWindow has an effect; any other key, including null, is ignored, and
     * param is never read.
     */
    override fun call(key: String?, param: String?) {
        when (key) {
            "refreshInfoWindow" -> {
                marker?.refreshInfoWindow()
            }
            else -> {
            }
        }
    }

    override fun call(key: String?, params: String?, iCallback: ICallback?) {
    }

    /**
     * Returns the options given at construction, null by default; setIcon does not update them.
     */
    override fun getOptions(): MBMarkerOptions? {
        return mbMarkerOptions
    }

    override fun setIcon(options: MBMarkerOptions?) {
        marker?.setIcon(createDescriptor(options))
    }

    /**
     * A bitmap takes precedence over customView: with both set, only the bitmap is used, and with
     * neither, null is returned and passed on to the marker's setIcon.
     */
    private fun createDescriptor(options: MBMarkerOptions?): BitmapDescriptor? {
        options ?: return null
        val customView = options.customView
        var bitmapDesc: BitmapDescriptor? = null
        // The let block ends in an assignment, so it returns Unit rather than null, and run
        // executes only when bitmap is null.
        options.bitmap?.let { bitmap ->
            bitmapDesc = BitmapDescriptorFactory.fromBitmap(bitmap)
        } ?: run {
            customView?.let {
                bitmapDesc = BitmapDescriptorFactory.fromView(it)
            }
        }
        return bitmapDesc
    }
}
