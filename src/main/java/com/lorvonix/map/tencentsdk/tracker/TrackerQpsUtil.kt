/*
 * Reports each map service request, such as a POI search, a route plan or a geocode, as a gauge
 * metric with one default unit to the "mbmap" module's tracker. The public trackerQps and
 * trackerChangeKey overloads turn an event type and an optional MBBizModel into a tag map. They
 * hand it to the private trackerQps, which builds the Metric, appends every tag, adds the device
 * id to the extra params and sends it. The tracker is looked up on the first report, not when the
 * object loads.
 */
package com.lorvonix.map.tencentsdk.tracker

import com.mb.framework.MBModule
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.lib.tracker.service.MBTracker
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker
import com.lorvonix.lib.tracker.service.tracker.model.Metric
import com.lorvonix.map.tencentsdk.MapInitializer
import com.lorvonix.map.tencentsdk.util.json.JsonUtil
import com.lorvonix.map.tencentsdk.util.log.LogUtil

/**
 * 用于记录QPS
 */
object TrackerQpsUtil {

	/**
	 * Event type names for callers to pass as eventType; each is sent unchanged as the eventType
	 * tag value.
	 */
	const val SEARCH_POI_KEYWORDS = "QPS__search_poi_keywords"
	const val SEARCH_POI_AROUND = "QPS__search_poi_around"

	const val ROUTE_PLAN_TRUCK_NAV = "QPS__routePlan_truck_nav"
	const val ROUTE_PLAN_TRUCK_MAP = "QPS__routePlan_truck_map"

	const val ROUTE_PLAN_CAR_NAV = "QPS__routePlan_car_nav"
	const val ROUTE_PLAN_CAR_MAP = "QPS__routePlan_car_map"
	const val SEARCH_INPUT_TIPS = "QPS__search_input_tips"
	const val SEARCH_DISTRICT = "QPS__search_district"
	const val SEARCH_DISTANCE = "QPS__search_distance"
	const val SEARCH_REVERSE_GEOCODE = "QPS__search_reverse_geocode"

	private const val METRIC_NAME = "mapsdk.bussiness"

	private const val MODULE_NAME = "mbmap"

	private const val QPS_DEFAULT_CONTENT = "dspl"

	/**
	 * Lazy, so MBModule is not queried until something is first reported.
	 */
	private val tracker : MBTracker by lazy {
		MBModule.of(MODULE_NAME).tracker()
	}

	private var EVENT_TYPE = "eventType"
	private var CONTENT = "content"

	private var LOG_SWITCH = false

	/**
	 * Shared sender for both public families; the default value 1.0 counts one request per call.
	 */
	private fun trackerQps(
			tags: Map<String, String>,
			value: Double = 1.0,
			extra: MutableMap<String, String?>? = null,
			metricName: String = METRIC_NAME,
			metricType: String = "Gauge"
	){

		val metric = Metric.create(metricName, metricType, value)

		// Tags arrive from mapOf, which keeps insertion order, so they are appended in the order
		// the callers list them.
		for (tag in tags) {
			metric.appendTag(tag.key, tag.value)
		}

		// The caller's extra map is changed in place to gain the device id key. A null extra gets
		// a fresh map instead, so the device id is always sent.
		val map = extra?.apply {
			put("mb_map_deviceId", MapInitializer.mDeviceId)
		} ?: mutableMapOf<String, String?>(Pair("mb_map_deviceId", MapInitializer.mDeviceId))

		(tracker.monitor(metric).param(map) as MonitorTracker).track()
	}

	/**
	 * Here the content tag carries the biz name; trackerChangeKey instead puts the caller's key in
	 * content and moves the biz name to a bizName tag.
	 */
	@JvmStatic
	fun trackerQps(eventType: String, bizModel: MBBizModel?, value: Double = 1.0, extra: MutableMap<String, String?>? = null){
		// With a null bizModel all three tags fall back to "dspl", so the tag set is always
		// complete.
		val moduleName = bizModel?.getModuleName() ?: QPS_DEFAULT_CONTENT
		val pagename = bizModel?.getPageName() ?: QPS_DEFAULT_CONTENT
		val businessType = bizModel?.getBizName() ?: QPS_DEFAULT_CONTENT

		trackerQps(
				mapOf(
						Pair("moduleName", moduleName),
						Pair("pagename", pagename),
						Pair(EVENT_TYPE, eventType),
						Pair(CONTENT, businessType)
				),
				value,
				extra
		)
		// Serializing bizModel and extra to JSON costs work, so it only happens when LOG_SWITCH
		// is on.
		if (LOG_SWITCH) {
			// value.toLong() truncates only in this log line, so 2.7 is logged as 2 while the
			// metric keeps 2.7.
			LogUtil.logDebug(
					"$EVENT_TYPE = $eventType, $CONTENT = ${if (bizModel != null) JsonUtil.toJson(bizModel) else null}" +
							"，value = ${value.toLong()}, extra = ${extra?.let { JsonUtil.toJson(extra) }?:"null"}", "qps上报")
		}
	}

	/**
	 * Java-facing shortcut that counts exactly one request and sends no extra params.
	 */
	@JvmStatic
	fun trackerQps(eventType: String, bizModel: MBBizModel?){
		trackerQps(eventType, bizModel, 1.0, null)
	}

	@JvmStatic
	fun trackerQps(eventType: String, bizModel: MBBizModel?, value: Double){
		trackerQps(eventType, bizModel, value, null)
	}

	/**
	 * Same path as trackerQps, but with five tags: for example, key "poi_cache" is sent as content
	 * and bizModel.getBizName() as bizName, with "dspl" standing in for each missing bizModel
	 * value.
	 */
	@JvmStatic
	fun trackerChangeKey(eventType: String, key: String, bizModel: MBBizModel?, value: Double = 1.0, extra: MutableMap<String, String?>? = null){
		val moduleName = bizModel?.getModuleName() ?: QPS_DEFAULT_CONTENT
		val pagename = bizModel?.getPageName() ?: QPS_DEFAULT_CONTENT
		val businessType = bizModel?.getBizName() ?: QPS_DEFAULT_CONTENT

		trackerQps(
				mapOf(
						Pair("moduleName", moduleName),
						Pair("pagename", pagename),
						Pair("bizName", businessType),
						Pair(EVENT_TYPE, eventType),
						Pair(CONTENT, key)
				),
				value,
				extra
		)
		// Debug output uses the same LOG_SWITCH gate as trackerQps.
		if (LOG_SWITCH) {
			LogUtil.logDebug(
					"$EVENT_TYPE = $eventType, $CONTENT = ${if (bizModel != null) JsonUtil.toJson(bizModel) else null}" +
							"，value = ${value.toLong()}, extra = ${extra?.let { JsonUtil.toJson(extra) }?:"null"}", "qps上报")
		}
	}

	@JvmStatic
	fun trackerChangeKey(eventType: String, key: String, bizModel: MBBizModel?){
		trackerChangeKey(eventType, key, bizModel, 1.0, null)
	}

	@JvmStatic
	fun trackerChangeKey(eventType: String, key: String, bizModel: MBBizModel?, value: Double = 1.0){
		trackerChangeKey(eventType, key, bizModel, value, null)
	}
}
