// Stand-in for the vendor navigation SDK's route element settings (com.tencent.navix.api.config):
// a builder copying its base; the layer view keeps the value.
package com.tencent.navix.api.config

data class RouteElementConfig(
    val trafficLightEnable: Boolean = true,
    val cameraMarkerEnable: Boolean = true,
    val cameraDistanceEnable: Boolean = true,
    val trafficBubbleEnable: Boolean = true
) {
    class Builder internal constructor(private var config: RouteElementConfig) {
        fun setTrafficLightEnable(enable: Boolean) = apply { config = config.copy(trafficLightEnable = enable) }
        fun setCameraMarkerEnable(enable: Boolean) = apply { config = config.copy(cameraMarkerEnable = enable) }
        fun setCameraDistanceEnable(enable: Boolean) = apply { config = config.copy(cameraDistanceEnable = enable) }
        fun setTrafficBubbleEnable(enable: Boolean) = apply { config = config.copy(trafficBubbleEnable = enable) }
        fun build(): RouteElementConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: RouteElementConfig?): Builder = Builder(base ?: RouteElementConfig())
    }
}
