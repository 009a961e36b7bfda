// Stand-in for the vendor navigation SDK's simulator settings (com.tencent.navix.api.config): a
// builder; the simulator steps along the main route at this speed.
package com.tencent.navix.api.config

class SimulatorConfig private constructor(val type: Type, val simulateSpeed: Int) {
    enum class Type { SIMULATE_LOCATIONS_ALONG_ROUTE }

    /** Speed in km/h. */
    class Builder(private val type: Type) {
        private var speed = DEFAULT_SPEED_KMH

        fun setSimulateSpeed(kmh: Int) = apply { speed = kmh }
        fun build() = SimulatorConfig(type, speed)
    }

    companion object {
        const val DEFAULT_SPEED_KMH = 60

        @JvmStatic
        fun builder(type: Type): Builder = Builder(type)
    }
}
