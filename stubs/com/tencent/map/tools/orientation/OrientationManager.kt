// Stand-in for the vendor location SDK's OrientationManager (com.tencent.map.tools.orientation): no sensor is read;
// a heading given through OrientationManager.giveHeading goes to the listeners of every live manager.
package com.tencent.map.tools.orientation

import android.content.Context
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class OrientationManager(context: Context?) {
    private val listeners = CopyOnWriteArrayList<OrientationListener>()

    init {
        synchronized(managers) { managers.add(this) }
    }

    fun addOrientationListener(listener: OrientationListener) {
        listeners.add(listener)
    }

    companion object {
        private val managers: MutableSet<OrientationManager> = Collections.newSetFromMap(WeakHashMap())

        /** The sensor input of the stand-in: heading (degrees from north), pitch and roll. */
        @JvmStatic
        fun giveHeading(heading: Float, pitch: Float = 0f, roll: Float = 0f) {
            val live = synchronized(managers) { managers.toList() }
            live.forEach { manager -> manager.listeners.forEach { it.onOrientationChanged(heading, pitch, roll) } }
        }
    }
}
