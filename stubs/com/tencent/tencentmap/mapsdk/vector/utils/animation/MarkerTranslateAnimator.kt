// Stand-in for the vendor map SDK's MarkerTranslateAnimator (com.tencent.tencentmap.mapsdk.vector.utils.animation):
// steps the marker through the points over the duration (posted to the main looper, equal time per segment), calls
// the listener at each point reached with the index of the segment just finished, and once more on completion.
package com.tencent.tencentmap.mapsdk.vector.utils.animation

import android.os.Handler
import android.os.Looper
import com.tencent.navix.api.navigator.DriveNavigator
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/** [rotateAlongPath]: the marker turns to the heading of each segment it runs along. */
class MarkerTranslateAnimator(
    private val marker: Marker?,
    private val duration: Long,
    private val points: Array<LatLng>,
    private val rotateAlongPath: Boolean,
    private val listener: MarkerTranslateStatusListener?
) {
    private val handler = Handler(Looper.getMainLooper())
    private val steps = ArrayList<Runnable>()

    fun startAnimation() {
        endAnimation()
        points.firstOrNull()?.let { marker?.position = it }
        val segments = points.size - 1
        val stepMs = if (segments > 0) duration / segments else 0L
        for (k in 1..segments) {
            schedule(stepMs * k) {
                if (rotateAlongPath) {
                    marker?.rotation = DriveNavigator.bearing(points[k - 1], points[k])
                }
                marker?.position = points[k]
                listener?.onInterpolatePoint(points[k], k - 1, MarkerTranslateStatusListener.AnimationStatus.AnimationRunning)
            }
        }
        schedule(stepMs * maxOf(segments, 0)) {
            listener?.onInterpolatePoint(points.lastOrNull(), maxOf(segments, 0), MarkerTranslateStatusListener.AnimationStatus.AnimationComplete)
        }
    }

    /** Stops where the marker is; no further calls. */
    fun endAnimation() {
        steps.forEach { handler.removeCallbacks(it) }
        steps.clear()
    }

    private fun schedule(delayMs: Long, step: () -> Unit) {
        val runnable = Runnable(step)
        steps.add(runnable)
        handler.postDelayed(runnable, delayMs)
    }

    interface MarkerTranslateStatusListener {
        fun onInterpolatePoint(bearing: LatLng?, bearingIndex: Int, status: AnimationStatus?)

        enum class AnimationStatus {
            AnimationRunning,
            AnimationComplete
        }
    }
}
