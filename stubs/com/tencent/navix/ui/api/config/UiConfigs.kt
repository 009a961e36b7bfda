// Stand-in for the vendor navigation SDK's layer view configs (com.tencent.navix.ui.api.config):
// builders copying their base; the layer view keeps the values. No drawing.
package com.tencent.navix.ui.api.config

/** Which parts of the guidance UI show; nothing reads the switches in the stand-in, so none is kept. */
class UIComponentConfig {
    enum class UIComponent { ENLARGE_INFO_VIEW }

    class Builder internal constructor(private val config: UIComponentConfig) {
        fun setAllComponentVisibility(visible: Boolean) = this
        fun setComponentVisibility(component: UIComponent, visible: Boolean) = this
        fun build(): UIComponentConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: UIComponentConfig?): Builder = Builder(base ?: UIComponentConfig())
    }
}

/** Padding in pixels kept clear when the route is shown in overview. */
data class NavMapVisionConfig(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {
    class Builder internal constructor(private var config: NavMapVisionConfig) {
        fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = apply { config = NavMapVisionConfig(left, top, right, bottom) }
        fun build(): NavMapVisionConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: NavMapVisionConfig?): Builder = Builder(base ?: NavMapVisionConfig())
    }
}

/** The junction picture: margins in pixels, aspect ratio width / height. */
data class EnlargedMapUIConfig(
    val marginTop: Int = 0,
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
    val aspectRatio: Float = 0f
) {
    class Builder internal constructor(private var config: EnlargedMapUIConfig) {
        /**
         * Corner radii and the progress-bar switch are dropped here; the SDK's config keeps them
         * for drawing the junction picture.
         */
        fun setRoundCorners(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) = this
        fun setMargins(top: Int, left: Int, right: Int) =
            apply { config = config.copy(marginTop = top, marginLeft = left, marginRight = right) }
        fun setAspectRatio(ratio: Float) = apply { config = config.copy(aspectRatio = ratio) }
        fun setProgressBarEnable(enable: Boolean) = this
        fun build(): EnlargedMapUIConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: EnlargedMapUIConfig?): Builder = Builder(base ?: EnlargedMapUIConfig())
    }
}
