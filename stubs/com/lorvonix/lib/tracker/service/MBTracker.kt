// Stand-in for the host app's module tracker (com.lorvonix.lib.tracker.service): builds the tracker events that
// record and print themselves on track().
package com.lorvonix.lib.tracker.service

import com.lorvonix.lib.tracker.service.tracker.ErrorTracker
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker
import com.lorvonix.lib.tracker.service.tracker.ViewTracker
import com.lorvonix.lib.tracker.service.tracker.model.Metric

class MBTracker(private val module: String?) {

    fun monitor(metric: Metric) = MonitorTracker(module, metric)

    fun error(errorTag: String, errorFeature: String, errorDetail: String) =
        ErrorTracker(module, errorTag, errorFeature, errorDetail)

    fun tap(page: String, element: String) = ViewTracker(module, "tap", page, element)

    fun exposure(page: String, element: String) = ViewTracker(module, "exposure", page, element)
}
