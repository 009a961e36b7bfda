/*
 * Wraps a nullable map from string keys to lists of untyped values, empty by default.
 */
package com.lorvonix.map.tencentsdk.bridge.bean.navi

data class BridgeResIndepRoutePathProps(
    var propertyMap: MutableMap<String, List<Any>>? = mutableMapOf()
)
