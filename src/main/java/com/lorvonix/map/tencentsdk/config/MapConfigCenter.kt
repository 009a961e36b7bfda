/*
 * Serves map feature settings from one place. Three nested holders return fixed values, while
 * OnlineConfig reads remote string settings through a config service that is looked up on each
 * access. Two properties parse their JSON into config beans with Gson and return null when parsing
 * throws. Every shown read uses the truckNavi group.
 */
package com.lorvonix.map.tencentsdk.config

import com.google.gson.Gson
import com.lorvonix.biz.configcenter.service.MBConfigService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.map.tencentsdk.bridge.bean.config.GlobalBGNavConfig
import com.lorvonix.map.tencentsdk.bridge.bean.config.NavSensitiveConfig

object MapConfigCenter {

    class MapBridgeConfig {
        companion object {
            /**
             * Fixed at 0 with no remote lookup, so changing it needs a code change.
             */
            @JvmStatic
            val mapShowBackFloat: Int
                get() {
                    return 0
                }

        }

    }


    class MapYmmLog {
        companion object {
            /**
             * Always 1; JvmStatic lets Java callers read it as a static getter.
             */
            @JvmStatic
            val mapYmmLogEnable: Int
                get() {
                    return 1
                }

        }

    }

    class MapABSwitch {
        companion object {
            /**
             * Returns false on every read; nothing stored backs it.
             */
            @JvmStatic
            val jsonFilterType: Boolean
                get() {
                    return false
                }
        }
    }

    class OnlineConfig {

        companion object {

            private const val GROUP_MBMAP_CACHE = "mbmapCacheGroup"
            private const val GROUP_TRUCK_NAVI = "truckNavi"

            @JvmStatic
            val sourceBizNameMap: String
                get() {
                    // Raw mapping text; callers get the empty default whenever the service or key
                    // supplies nothing.
                    return getOnlineConfig("route_source_biz_name_mapping", "")
                }


            @JvmStatic
            val bizNameMapKeyMapping: String
                get() {
                    return getOnlineConfig("biz_name_map_key_mapping", "")
                }

            @JvmStatic
            val globalBGNavConfig: GlobalBGNavConfig?
                get() {
                    // A fresh lookup and a fresh Gson run on each read, so the result is never
                    // cached and follows the latest remote value.
                    val json = getOnlineConfig("globalBGNavConfig", "")
                    var data: GlobalBGNavConfig? = null
                    // Parse errors are printed and swallowed, so a malformed value yields null
                    // instead of reaching the caller.
                    try {
                        data = Gson().fromJson(json, GlobalBGNavConfig::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return data
                }

            @JvmStatic
            val navSensitiveUnit: NavSensitiveConfig?
                get() {
                    // Same read, parse and catch pattern as globalBGNavConfig, with the same null
                    // result on failure.
                    val json = getOnlineConfig("navSensitiveUnit", "")
                    var data: NavSensitiveConfig? = null
                    try {
                        data = Gson().fromJson(json, NavSensitiveConfig::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return data
                }


            /**
             * Starts from defaultValue and replaces it only when the service exists and returns a
             * non-null value. For example, with no registered service, a lookup for
             * "navSensitiveUnit" returns "".
             */
            @JvmStatic
            private fun getOnlineConfig(
                key: String,
                defaultValue: String = "",
                group: String = GROUP_TRUCK_NAVI
            ): String {
                var result = defaultValue
                // getImpl may return null, in which case the lookup is skipped.
                ApiManager.getImpl(MBConfigService::class.java)?.let {
                    val value = it.getConfig(group, key, defaultValue)
                    if (value != null) {
                        result = value
                    }
                }
                return result
            }
        }
    }

}
