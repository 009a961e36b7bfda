// Stand-in for the vendor map SDK's marker Animation (com.tencent.tencentmap.mapsdk.maps.model): the base of the
// scale, rotate, alpha and translate animations (Animations.kt). Nothing is drawn: start calls the listener's start,
// and after the duration (posted to the main looper) applies the end state to the marker and calls the listener's end.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.os.Handler;
import android.os.Looper;

public abstract class Animation {
    private long duration;
    private AnimationListener listener;

    /** In milliseconds. */
    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    /** Called by Marker.startAnimation. */
    public void start(Marker marker) {
        if (listener != null) {
            listener.onAnimationStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            applyEnd(marker);
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }, duration);
    }

    protected abstract void applyEnd(Marker marker);
}
