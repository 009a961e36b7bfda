// Stand-in for the vendor navigation SDK's drive layer view (com.tencent.navix.ui): an empty
// FrameLayout that keeps its configs and calls its callbacks when the enlarged map is hidden.
package com.tencent.navix.ui

import android.content.Context
import android.widget.FrameLayout
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig
import com.tencent.navix.ui.api.config.NavMapVisionConfig
import com.tencent.navix.ui.api.config.UIComponentConfig

class NavigatorLayerViewDrive(context: Context) : FrameLayout(context), NavigatorLayerViewDriveApi {
    private val callbacks = mutableListOf<NavigatorLayerViewDriveApi.ViewCallback>()
    private var componentConfig: UIComponentConfig? = UIComponentConfig.builder(null).build()
    private var visionConfig: NavMapVisionConfig? = NavMapVisionConfig.builder(null).build()
    private var enlargedConfig: EnlargedMapUIConfig? = EnlargedMapUIConfig.builder(null).build()

    val uiComponentConfig: UIComponentConfig?
        get() = componentConfig

    val navMapVisionConfig: NavMapVisionConfig?
        get() = visionConfig

    val enlargedMapUIConfig: EnlargedMapUIConfig?
        get() = enlargedConfig

    fun setUIComponentConfig(config: UIComponentConfig) {
        componentConfig = config
    }

    fun setNavMapVisionConfig(config: NavMapVisionConfig) {
        visionConfig = config
    }

    fun setEnlargedMapUIConfig(config: EnlargedMapUIConfig) {
        enlargedConfig = config
    }

    override fun addViewCallback(callback: NavigatorLayerViewDriveApi.ViewCallback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    override fun removeViewCallback(callback: NavigatorLayerViewDriveApi.ViewCallback) {
        callbacks.remove(callback)
    }

    /**
     * Only hiding is reported here: onEnlargedMapUIShow is never called, while the SDK's view
     * reports the picture's rect when it appears.
     */
    override fun onHideEnlargedMap() {
        callbacks.toList().forEach { it.onEnlargedMapUIHide() }
    }
}
