// Stand-in for the track SDK's settings and point source (com.tencent.trackx.api.trace): builders
// that keep their values, and the interface the tracer asks for the current position.
package com.tencent.trackx.api.trace

import android.location.Location

interface TracePointSource {
    enum class Provider { FUSE }

    /** The position now, or null without a fix. */
    fun currentLocation(): Location?
}

/** traceInterval in seconds; the pack interval, cache size and provider are not kept (the tracer does not use them). */
data class TraceConfig(val traceInterval: Int = 5) {
    class Builder internal constructor(private var config: TraceConfig) {
        fun traceInterval(seconds: Int) = apply { config = config.copy(traceInterval = seconds) }
        fun packInterval(seconds: Int) = this
        fun maxCacheCount(count: Int) = this
        fun tracePointProvider(provider: TracePointSource.Provider) = this
        fun build(): TraceConfig = config
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder(TraceConfig())

        @JvmStatic
        fun newBuilder(base: TraceConfig): Builder = Builder(base)
    }
}

class TerminalOptions private constructor(val sid: String?, val terminalName: String?, val entityId: String?) {
    class Builder internal constructor(private val sid: String?, private val terminalName: String?) {
        private var entity: String? = null

        fun entityId(id: String?) = apply { entity = id }
        fun build() = TerminalOptions(sid, terminalName, entity)
    }

    companion object {
        @JvmStatic
        fun newBuilder(sid: String?, terminalName: String?): Builder = Builder(sid, terminalName)
    }
}
