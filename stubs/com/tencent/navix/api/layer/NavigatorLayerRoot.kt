// Stand-in for the vendor navigation SDK's layer root (com.tencent.navix.api.layer): the base
// interface and its mode callback.
package com.tencent.navix.api.layer

import com.tencent.navix.api.model.NavMode

interface NavigatorLayerRoot {
    interface NavModeChangeCallback {
        fun onNavModeChange(navMode: NavMode?, followed: Boolean)
    }
}
