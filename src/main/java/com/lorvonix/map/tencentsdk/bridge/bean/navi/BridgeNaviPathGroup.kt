package com.lorvonix.map.tencentsdk.bridge.bean.navi

/**
 * [mMainIndex] 主路线的指针
 */

data class BridgeNaviPathGroup @JvmOverloads constructor(
    var mPaths: List<BridgeNaviPath>? = null,
    var mMainIndex: Int = 0,
)
