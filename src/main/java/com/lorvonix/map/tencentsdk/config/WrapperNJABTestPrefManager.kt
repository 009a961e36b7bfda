/*
 * Wraps the legacy A/B value lookup. getInt forwards the key and default to NJABTestPrefManager,
 * returns its value unchanged, and occasionally reports the key and value through TrackerUtil.
 */
package com.lorvonix.map.tencentsdk.config

import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import java.util.Random

class WrapperNJABTestPrefManager {
    companion object {

        @Deprecated("废弃 使用新AB")
        @JvmStatic
        fun getInt(key: String, def: Int = 0): Int {
            val value = NJABTestPrefManager.getValue(key, def)
            // sample roughly one call in a million for tracking
            if (Random().nextInt(1000000) == 1) {
                // The event name prefixes the caller's key. For example, key "route" is reported
                // as ab_test__tencent_route, with the value as text.
                TrackerUtil.trackerHubble("ab_test__tencent_$key", value.toString())
            }
            return value
        }
    }
}
