// Stand-in for the host app's AB-test values (com.lorvonix.biz.configcenter.impl): answers the values the host sets.
package com.lorvonix.biz.configcenter.impl

object NJABTestPrefManager {

    @JvmStatic
    val values: MutableMap<String, Int> = mutableMapOf()

    @JvmStatic
    fun getValue(key: String, def: Int): Int = values[key] ?: def
}
