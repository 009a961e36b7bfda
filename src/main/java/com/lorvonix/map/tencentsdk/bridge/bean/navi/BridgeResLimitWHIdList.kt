/*
 * Wraps a nullable mutable list of string ids, empty by default.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeResLimitWHIdList(
    var ids: MutableList<String>? = arrayListOf()
)
