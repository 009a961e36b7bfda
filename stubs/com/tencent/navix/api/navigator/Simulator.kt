// Stand-in for the vendor navigation SDK's route simulator (com.tencent.navix.api.navigator): keeps
// its speed and switch; DriveNavigator steps the location along the main route while it is on.
package com.tencent.navix.api.navigator

import com.tencent.navix.api.config.SimulatorConfig

class Simulator internal constructor(private val onDisable: () -> Unit) {
    internal var speedKmh = SimulatorConfig.DEFAULT_SPEED_KMH
    internal var enabled = false

    fun setConfig(config: SimulatorConfig) {
        speedKmh = config.simulateSpeed
    }

    fun setEnable(enable: Boolean) {
        enabled = enable
        if (!enable) onDisable()
    }
}
