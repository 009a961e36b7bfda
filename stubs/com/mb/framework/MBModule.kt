// Stand-in for the host app's module handle (com.mb.framework.MBModule): hands out the module's tracker.
package com.mb.framework

import com.lorvonix.lib.tracker.service.MBTracker

class MBModule private constructor(private val name: String?) {

    fun tracker(): MBTracker = MBTracker(name)

    companion object {
        @JvmStatic
        fun of(name: String?): MBModule = MBModule(name)
    }
}
