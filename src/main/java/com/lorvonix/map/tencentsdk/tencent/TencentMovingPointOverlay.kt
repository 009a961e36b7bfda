/*
 * Moves a Tencent marker along a stored route with the SDK's MarkerTranslateAnimator and reports
 * the distance left to a move listener. Callers set the points and the total duration first;
 * startSmoothMove reads both at that moment, converts the points to Tencent LatLng, precomputes
 * the length of each segment and starts a new animator. The animator's callback then sums the
 * segments still ahead of the marker and passes that total to the listener, sending 0.0 once the
 * animation completes.
 */
package com.lorvonix.map.tencentsdk.tencent

import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.vector.utils.animation.MarkerTranslateAnimator
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBMovingPointOverlay
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapMarker
import com.lorvonix.map.tencentsdk.transform.maps.toMBLatLng
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng
import com.lorvonix.map.tencentsdk.util.calculateLineDistance
import com.lorvonix.map.tencentsdk.util.log.logABV2

class TencentMovingPointOverlay(var tencentMap: TencentMap, var marker: Marker?)
    : IMBMovingPointOverlay {

    var polyline: Polyline? = null

    /**
     * Total animation time in seconds; startSmoothMove multiplies it by 1000 to get milliseconds.
     */
    private var mDuration: Int = 10

    /**
     * Becomes null after setPoints(null), and in that case startSmoothMove does nothing.
     */
    private var mPoints: MutableList<MBLatLng>? = mutableListOf()

    var mMoveListener: IMBMovingPointOverlay.MBMoveListener? = null

    var mAnimator: MarkerTranslateAnimator? = null

    override fun setPoints(points: List<MBLatLng>?) {
        logABV2("setPoints", points?.size.toString())
        // Null entries are dropped, so the later conversion and distance steps see only real
        // points.
        mPoints = points?.filter { it != null }?.toMutableList()
    }

    override fun setMoveListener(moveListener: IMBMovingPointOverlay.MBMoveListener?) {
        mMoveListener = moveListener
    }

    override fun setTotalDuration(duration: Int) {
        logABV2("setTotalDuration",  duration.toString())
        mDuration = duration
    }

    override fun startSmoothMove() {
        getMovePointsArray()?.run {
            this@TencentMovingPointOverlay.logABV2("startSmoothMove", mDuration.toString(), size.toString())
            // Entry i holds the distance from point i to point i + 1, and the last entry stays 0.
            // For points A, B, C the array is [AB, BC, 0].
            val pointDistanceArray: Array<Float> = Array(this.size) {
                0f
            }
            for (v in this.withIndex()) {
                val index = v.index

                val hasNextPoint = index + 1 <= this.size - 1
                pointDistanceArray[index] = if (hasNextPoint) {
                    this[index].toMBLatLng().calculateLineDistance(this[index + 1].toMBLatLng())
                } else {
                    0f
                }
            }
            // Each start replaces the previous animator reference, so stopMove ends only the most
            // recent one.
            mAnimator = MarkerTranslateAnimator(marker, mDuration * 1000L, this,
                    true, object : MarkerTranslateAnimator.MarkerTranslateStatusListener {
                override fun onInterpolatePoint(bearing: LatLng?,
                                                bearingIndex: Int,
                                                status: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus?) {

                    if (status == MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus.AnimationComplete) {
                        mMoveListener?.move(0.0)
                        return
                    }

                    // Remaining distance: sum of the segments after the current one
                    var distance: Double = 0.0
                    this@run.withIndex().forEach {
                        // With four points and segment lengths [d0, d1, d2, 0], bearing index 0
                        // reports d1 + d2, index 1 reports d2, and index 2 reports 0. The segment
                        // being crossed is left out.
                        if (it.index > bearingIndex && it.index + 1 <= this@run.size - 1) {
                            distance += pointDistanceArray[it.index]
                        }
                    }

                    mMoveListener?.move(distance)
                }
            })

            mAnimator?.startAnimation()
        }
    }

    override fun stopMove() {
        mAnimator?.endAnimation()
    }

    override fun destroy() {
        marker?.remove()
    }

    override fun getMarker(): IMapMarker? {
        return if (marker != null)
            // A new wrapper is built on every call, bound to the map's context.
            TencentMapMarker(tencentMap.mapContext, marker) else null
    }

    override fun getPosition(): MBLatLng? {
        return marker?.position?.toMBLatLng()
    }

    override fun remove() {
        marker?.remove()
    }

    override fun setVisible(visible: Boolean) {
        marker?.isVisible = visible
    }

    override fun resetIndex() {

    }

    private fun getMovePointsArray(): Array<LatLng>? {
        return mPoints?.map {
            it.toTencentLatLng()
        }?.toTypedArray()
    }
}
