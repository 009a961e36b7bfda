// Stand-in for the track SDK's entry point (com.tencent.trackx.api.TrackerX): one process-wide
// instance that hands out a Tracer per terminal.
package com.tencent.trackx.api

import android.content.Context
import com.tencent.trackx.api.trace.TerminalOptions
import com.tencent.trackx.api.trace.Tracer

class TrackerX private constructor() {
    fun tracer(options: TerminalOptions): Tracer = Tracer(options)

    companion object {
        private val instance = TrackerX()

        @JvmStatic
        fun with(context: Context): TrackerX = instance
    }
}
