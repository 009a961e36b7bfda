/*
 * Sends map usage events, error reports, taps and exposures to the tracking service. The public
 * trackerHubble adds the biz model as JSON to the extra params and takes module and page tags from
 * it, using "dspl" when it is null. The private trackerHubble then copies every tag into extra
 * under an "mb_map_" prefix, adds the device id and sends a gauge metric. The PV helpers only
 * derive event type and content strings before calling trackerHubble. Error, tap and exposure
 * reports go straight to the tracker's error, tap and exposure builders, and the device id is
 * added only if the caller puts it in the params.
 */
package com.lorvonix.map.tencentsdk.tracker

import com.mb.framework.MBModule
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.tracker.service.MBTracker
import com.lorvonix.lib.tracker.service.tracker.ErrorTracker
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker
import com.lorvonix.lib.tracker.service.tracker.ViewTracker
import com.lorvonix.lib.tracker.service.tracker.model.Metric
import com.lorvonix.map.tencentsdk.MapInitializer
import com.lorvonix.map.tencentsdk.util.EnvironmentUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil
import java.util.Random

object TrackerUtil {

    /**
     * Alternative errorTag values for trackerError; MAP_ERROR_TAG is used when none is given.
     */
    const val MAP_DEPRECATED_ERROR = "map_deprecated_error_tag"

    const val MAP_BIZNAME_CHECK_ERROR = "map_bizName_check_error_tag"

    private const val METRIC_NAME = "mapsdk.bussiness"

    private const val MODULE_NAME = "mbmap"

    /**
     * Content sent when a caller passes null content.
     */
    private const val MBMAP_DEFAULT_CONTENT = "MBMapDefaultContent"

    private const val MAP_ERROR_TAG = "map_error_tag"

    private val tracker : MBTracker by lazy {
        MBModule.of(MODULE_NAME).tracker()
    }

    private var EVENT_TYPE = "eventType"
    private var CONTENT = "content"

    /**
     * Requires a non-null extra, which the public overload always supplies; the map is written
     * into, so a caller's own map ends up holding these keys.
     */
    private fun trackerHubble(
            tags: Map<String, String>,
            value: Double = 1.0,
            extra: MutableMap<String, String?>,
            metricName: String = METRIC_NAME,
            metricType: String = "Gauge"
    ) {
        val metric = Metric.create(metricName, metricType, value)

        for (tag in tags) {
            metric.appendTag(tag.key, tag.value)
            // Each tag is mirrored into the params, for example eventType "pv_map_common_tencent"
            // also becomes extra["mb_map_eventType"].
            extra["mb_map_${tag.key}"] = tag.value
        }

        extra["mb_map_deviceId"] = MapInitializer.mDeviceId
        (tracker.monitor(metric).param(extra) as MonitorTracker).track()

        // Debug logging runs only in dev or QA environments, so release builds skip the JSON
        // serialization.
        if (EnvironmentUtil.isDev() || EnvironmentUtil.isQA()) {
            LogUtil.logDebug("tags = ${JsonUtil.toJson(tags)}, value = ${value.toLong()}, extra = ${JsonUtil.toJson(extra)}", "map上报")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackerHubble(
	    eventType: String,
	    content: String?,
	    value: Double = 1.0,
	    extra: MutableMap<String, String?>? = null,
	    bizModel: MBBizModel? = null
    ) {

        // An empty string rather than null, so the "bizModel" key is present on every report.
        val bizModelStr = bizModel?.let { JsonUtil.toJson(it) } ?: ""

        // A non-null caller map is changed in place; only a null extra gets a fresh map.
        val extraWithBizModel = extra?.apply {
            put("bizModel", bizModelStr)
        } ?: mutableMapOf<String, String?>(Pair("bizModel", bizModelStr))

        val moduleName = bizModel?.getModuleName() ?: "dspl"
        val pageName = bizModel?.getPageName() ?: "dspl"

        trackerHubble(
                mapOf(
                        Pair("moduleName", moduleName),
                        Pair("pagename", pageName),
                        Pair(EVENT_TYPE, eventType),
                        Pair(CONTENT, content ?: MBMAP_DEFAULT_CONTENT)
                ),
                value,
                extraWithBizModel,
                METRIC_NAME
        )
    }

    @JvmStatic
    fun trackerPV(content: String) {
        // Uses a fixed common event type, with the caller's text as content.
        trackerHubble("pv_map_common_tencent", content)
    }

    @JvmStatic
    fun trackerPV(eventType: String, content: String?) {
        trackerHubble(eventType, content)
    }

    @JvmStatic
    fun trackerPVSuccess(eventType: String, extra: MutableMap<String, String?>?) {
        // For example, eventType "route" becomes "pv_result_route" with content "success".
        trackerHubble("pv_result_$eventType", "success", extra=extra)
    }

	@JvmStatic
	fun trackerPVSuccess(eventType: String, content: String = "success", extra: MutableMap<String, String?>?) {
		// Same event naming as the overload above, but the caller can replace the "success"
		// content.
		trackerHubble("pv_result_$eventType", content, extra=extra)
	}

    @JvmStatic
    fun trackerPvParams(eventType: String, content: String, vararg arg: Any?) {
        // All varargs are serialized together by JsonUtil.toJsonFilter into one "mb_map_extra"
        // entry. Any exception from serializing or reporting is caught and printed, so the caller
        // carries on.
        try {
            val map = mutableMapOf<String, String?>(Pair("mb_map_extra", JsonUtil.toJsonFilter(arg)))
            trackerHubble(eventType, content, extra = map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackerPVFailure(eventType: String, content: String, extra: MutableMap<String, String?>? = null) {
        // For example, eventType "route" becomes "pv_result_route_fail".
        trackerHubble("pv_result_${eventType}_fail", content, extra = extra)
    }

    /**
     * Passes extra straight to the error tracker, with no device id or tag copies added.
     */
    @JvmStatic
    @JvmOverloads
    fun trackerError(errorFeature: String, errorDetail: String, extra: MutableMap<String, String?>?,
	                 errorTag: String = MAP_ERROR_TAG) {
        (
                tracker.error(errorTag, errorFeature, errorDetail).param(extra)
                    as ErrorTracker
                ).track()
    }

    /**
     * denominator分之一的概率上报，
     */
    @JvmStatic
    fun trackerErrorRandom(denominator : Int, errorFeature: String, errorDetail: String, extra: MutableMap<String, String?>? = null){
        // nextInt(denominator) yields 0 to denominator−1, so a denominator of 10 reports about one
        // call in ten. It throws for zero or a negative denominator, and a new Random is made on
        // every call.
        if (Random().nextInt(denominator) == 0){
            trackerError(errorFeature, errorDetail, extra)
        }
    }

    /**
     * The module argument chooses which MBModule's tracker records the tap; it defaults to
     * "mbmap".
     */
    @JvmStatic
    fun trackTap(
        module: String? = "mbmap",
        page: String,
        element: String,
        params: Map<String, *>?
    ) {
	    (MBModule.of(module).tracker().tap(page, element)
            .param(params) as ViewTracker)
	        .track()
    }

    /**
     * Always reports through the "mbmap" module.
     */
    @JvmStatic
    fun trackTap(
        page: String,
        element: String,
        params: Map<String, *>?
    ) {
	    (MBModule.of(MODULE_NAME).tracker().tap(page, element)
            .param(params) as ViewTracker)
	        .track()
    }

    @JvmStatic
    fun trackTap(
        page: String,
        element: String
    ) = trackTap(page, element, null)

    /**
     * Exposure counterpart of trackTap, with the same module choice.
     */
    @JvmStatic
    fun trackExposure(
        module: String? = "mbmap",
        page: String,
        element: String,
        params: Map<String, *>?
    ) {
	    (MBModule.of(module).tracker().exposure(page, element)
            .param(params) as ViewTracker)
	        .track()
    }

    @JvmStatic
    fun trackExposure(
        page: String,
        element: String,
        params: Map<String, *>?
    ) {
	    (MBModule.of(MODULE_NAME).tracker()
            .exposure(page, element)
            .param(params) as ViewTracker)
	        .track()
    }

    /**
     * Sends the exposure with null params.
     */
    @JvmStatic
    fun trackExposure(
        page: String,
        element: String
    ) = trackExposure(page, element, null)

    @JvmStatic
    fun trackerAutoPb(content: String) {
    }

}
