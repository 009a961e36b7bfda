// Stand-in for the host app's monitor metric (com.lorvonix.lib.tracker.service.tracker.model).
package com.lorvonix.lib.tracker.service.tracker.model

class Metric private constructor(private val name: String, private val type: String, private val value: Double) {

    private val tags = mutableMapOf<String, String>()

    fun appendTag(key: String, value: String): Metric {
        tags[key] = value
        return this
    }

    override fun toString() = "metric=$name type=$type value=$value tags=$tags"

    companion object {
        @JvmStatic
        fun create(name: String, type: String, value: Double) = Metric(name, type, value)
    }
}
