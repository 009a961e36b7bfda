package com.lorvonix.map.tencentsdk.bridge.bean.config

/**
 * 导航敏感配置
 * */
data class NavSensitiveConfig(
    /**
     * 导航敏感值
     * */
    var navSensitiveValue: String? = null
)
