// Stand-in for the host app's tracker events (com.lorvonix.lib.tracker.service.tracker): track() records the event
// in TrackerEvent.events and prints it.
package com.lorvonix.lib.tracker.service.tracker

import com.lorvonix.lib.tracker.service.tracker.model.Metric

abstract class TrackerEvent(private val module: String?, private val description: String) {

    private val params = mutableMapOf<String, Any?>()

    fun param(params: Map<String, *>?): TrackerEvent {
        params?.let { this.params.putAll(it) }
        return this
    }

    fun track() {
        val line = "${javaClass.simpleName} module=$module $description params=$params"
        synchronized(events) { events.add(line) }
        println("[tracker] $line")
    }

    companion object {
        /** Every tracked event, oldest first. */
        @JvmStatic
        val events: MutableList<String> = mutableListOf()
    }
}

class MonitorTracker(module: String?, metric: Metric) : TrackerEvent(module, metric.toString())

class ErrorTracker(module: String?, tag: String, feature: String, detail: String) :
    TrackerEvent(module, "tag=$tag feature=$feature detail=$detail")

class ViewTracker(module: String?, kind: String, page: String, element: String) :
    TrackerEvent(module, "$kind page=$page element=$element")
