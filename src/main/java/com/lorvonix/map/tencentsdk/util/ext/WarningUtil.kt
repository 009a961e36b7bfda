/*
 * Checks a biz model and, when it has no biz name, reports a tracker error that carries the model
 * as JSON.
 */
package com.lorvonix.map.tencentsdk.util.ext

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.lorvonix.map.tencentsdk.tracker.TrackerUtil
import com.lorvonix.map.tencentsdk.util.json.JsonUtil

object WarningUtil {

    /**
     * Reports an error event when the caller gave no biz name.
     */
    @JvmStatic
    fun trackerCheckBizName(bizModel: MBBizModel?) {
        // A null model also counts as having no name, because the safe call yields null and
        // isNullOrEmpty is true for null.
        if (bizModel?.getBizName().isNullOrEmpty()) {
            TrackerUtil.trackerError("bizName为空", "bizModel:${JsonUtil.toJson(bizModel)}", null, TrackerUtil.MAP_BIZNAME_CHECK_ERROR)
        }
    }
}
