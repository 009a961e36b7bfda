// Stand-in for the vendor navigation SDK's layer view configs (com.tencent.navix.ui.api.config):
// builders copying their base; the layer view keeps the values. No drawing.
package com.tencent.navix.ui.api.config

/** Which parts of the guidance UI show; a component not set follows the "all" switch. */
data class UIComponentConfig(val allVisible: Boolean = true, val visibility: Map<UIComponent, Boolean> = emptyMap()) {
    enum class UIComponent { GUIDE_INFO_VIEW, LANE_INFO_VIEW, SPEED_VIEW, ENLARGE_INFO_VIEW }

    class Builder internal constructor(private var config: UIComponentConfig) {
        fun setAllComponentVisibility(visible: Boolean) = apply { config = UIComponentConfig(visible) }
        fun setComponentVisibility(component: UIComponent, visible: Boolean) =
            apply { config = config.copy(visibility = config.visibility + (component to visible)) }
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

/** The junction picture: corner radii and margins in pixels, aspect ratio width / height. */
data class EnlargedMapUIConfig(
    val cornerRadii: List<Float> = listOf(0f, 0f, 0f, 0f),
    val marginTop: Int = 0,
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
    val aspectRatio: Float = 0f,
    val progressBarEnable: Boolean = true
) {
    class Builder internal constructor(private var config: EnlargedMapUIConfig) {
        fun setRoundCorners(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
            apply { config = config.copy(cornerRadii = listOf(topLeft, topRight, bottomLeft, bottomRight)) }
        fun setMargins(top: Int, left: Int, right: Int) =
            apply { config = config.copy(marginTop = top, marginLeft = left, marginRight = right) }
        fun setAspectRatio(ratio: Float) = apply { config = config.copy(aspectRatio = ratio) }
        fun setProgressBarEnable(enable: Boolean) = apply { config = config.copy(progressBarEnable = enable) }
        fun build(): EnlargedMapUIConfig = config
    }

    companion object {
        @JvmStatic
        fun builder(base: EnlargedMapUIConfig?): Builder = Builder(base ?: EnlargedMapUIConfig())
    }
}
