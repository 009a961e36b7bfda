// Stand-in for the vendor navigation SDK's route element settings (com.tencent.navix.api.config):
// a builder copying its base; the layer view keeps the value (only the camera markers switch is kept).
package com.tencent.navix.api.config

data class RouteElementConfig(val cameraMarkerEnable: Boolean = true) {
    class Builder internal constructor(private var config: RouteElementConfig) {
        fun setTrafficLightEnable(enable: Boolean) = this
        fun setCameraMarkerEnable(enable: Boolean) = apply { config = config.copy(cameraMarkerEnable = enable) }
        fun setCameraDistanceEnable(enable: Boolean) = this
        fun setTrafficBubbleEnable(enable: Boolean) = this
        fun build(): RouteElementConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: RouteElementConfig?): Builder = Builder(base ?: RouteElementConfig())
    }
}
