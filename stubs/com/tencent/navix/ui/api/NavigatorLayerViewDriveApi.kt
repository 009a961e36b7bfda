// Stand-in for the vendor navigation SDK's drive layer view API (com.tencent.navix.ui.api): the
// interface and its enlarged-map callback.
package com.tencent.navix.ui.api

import android.graphics.Rect

interface NavigatorLayerViewDriveApi {
    fun addViewCallback(callback: ViewCallback)
    fun removeViewCallback(callback: ViewCallback)
    fun onHideEnlargedMap()

    interface ViewCallback {
        fun onEnlargedMapUIShow(rect: Rect?)
        fun onEnlargedMapUIHide()
    }
}
