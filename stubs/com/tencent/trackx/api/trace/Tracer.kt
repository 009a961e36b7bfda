// Stand-in for the track SDK's tracer (com.tencent.trackx.api.trace.Tracer): while tracing it asks
// its point source for the position every traceInterval seconds (main looper) and puts each point
// into the track server stand-in's store (TrackStore) under the terminal's sid and entity id.
package com.tencent.trackx.api.trace

import android.os.Handler
import android.os.Looper
import com.lorvonix.stubserver.TrackPoint
import com.lorvonix.stubserver.TrackStore
import com.tencent.trackx.api.model.CacheTracePoint
import com.tencent.trackx.api.model.EntityVerifiedResult

class Tracer internal constructor(private val terminal: TerminalOptions) {
    private val callbacks = mutableListOf<TraceEventCallback>()
    private var source: TracePointSource? = null
    private var settings = TraceConfig()
    private var tracing = false

    // Bumped on every begin and end; a step of an older run ends itself.
    private var run = 0

    private val entity: String?
        get() = terminal.entityId ?: terminal.terminalName

    fun setTracePointSource(source: TracePointSource) {
        this.source = source
    }

    fun setConfig(config: TraceConfig) {
        settings = config
    }

    fun addTraceEventCallback(callback: TraceEventCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    /** Verifies the terminal (a sid and an entity id are needed), then records one point now and one per interval. */
    fun beginTrace() {
        val verified = !terminal.sid.isNullOrEmpty() && !entity.isNullOrEmpty()
        val result = if (verified) EntityVerifiedResult(0, "ok") else EntityVerifiedResult(1, "sid or entity id is empty")
        callbacks.toList().forEach { it.onEntityVerified(result) }
        if (!verified) return
        if (!tracing) {
            tracing = true
            step(++run)
        }
        callbacks.toList().forEach { it.onTraceDidStart() }
    }

    fun endTrace(flush: Boolean) {
        tracing = false
        run++
        callbacks.toList().forEach { it.onTraceDidStop() }
    }

    private fun step(current: Int) {
        if (current != run) return
        record()
        Handler(Looper.getMainLooper()).postDelayed({ step(current) }, settings.traceInterval.coerceAtLeast(1) * 1000L)
    }

    private fun record() {
        val location = source?.currentLocation() ?: return
        val sid = terminal.sid ?: return
        val name = entity ?: return
        val point = TrackPoint(location.latitude, location.longitude, System.currentTimeMillis())
        TrackStore.add(sid, name, point)
        callbacks.toList().forEach { it.onTracePointPreCache(CacheTracePoint(point.latitude, point.longitude, point.time)) }
    }
}
