// Stand-in for the track SDK's settings and point source (com.tencent.trackx.api.trace): builders
// that keep their values, and the interface the tracer asks for the current position.
package com.tencent.trackx.api.trace

import android.location.Location

interface TracePointSource {
    enum class Provider { FUSE, GPS, NETWORK }

    /** The position now, or null without a fix. */
    fun currentLocation(): Location?
}

/** traceInterval and packInterval in seconds. */
data class TraceConfig(
    val traceInterval: Int = 5,
    val packInterval: Int = 30,
    val maxCacheCount: Int = 1000,
    val provider: TracePointSource.Provider = TracePointSource.Provider.FUSE
) {
    class Builder internal constructor(private var config: TraceConfig) {
        fun traceInterval(seconds: Int) = apply { config = config.copy(traceInterval = seconds) }
        fun packInterval(seconds: Int) = apply { config = config.copy(packInterval = seconds) }
        fun maxCacheCount(count: Int) = apply { config = config.copy(maxCacheCount = count) }
        fun tracePointProvider(provider: TracePointSource.Provider) = apply { config = config.copy(provider = provider) }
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
