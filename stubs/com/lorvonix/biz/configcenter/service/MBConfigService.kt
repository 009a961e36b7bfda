// Stand-in for the host app's remote config service (com.lorvonix.biz.configcenter.service), plus the implementation
// the host registers with ApiManager, answering the values the host sets.
package com.lorvonix.biz.configcenter.service

interface MBConfigService {
    fun getConfig(group: String, key: String, defaultValue: String): String?
}

class HostConfigService : MBConfigService {

    private val values = mutableMapOf<String, String>()

    fun setConfig(group: String, key: String, value: String) {
        values["$group/$key"] = value
    }

    override fun getConfig(group: String, key: String, defaultValue: String): String? = values["$group/$key"] ?: defaultValue
}
