/*
 * Bundles candidate route paths with the index of the main path.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.fta

data class BridgeFtaRoutePathGroup @JvmOverloads constructor(
    var mPaths: List<BridgeFtaRoutePath>? = null,

    var mMainIndex: Int = 0

)
