// Stand-in for the vendor navigation SDK's multi-route settings (com.tencent.navix.api.config): a
// builder; the navigator keeps the value.
package com.tencent.navix.api.config

class MultiRouteConfig private constructor(val multiRouteEnable: Boolean) {
    class Builder internal constructor() {
        private var enable = false

        fun setMultiRouteEnable(enable: Boolean) = apply { this.enable = enable }
        fun setShowMultiRouteOnNavStart(show: Boolean) = this
        fun build() = MultiRouteConfig(enable)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
