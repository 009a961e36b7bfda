/*
 * Carries the page's business identity and converts it field by field to the plug-in's MBBizModel;
 * missing fields stay null.
 */
package com.lorvonix.map.tencentsdk.bridge.bean

import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel

/**
 * The caller's business identity as the page sends it; every field may be missing.
 */
data class BridgeBizModel(
    var moduleName: String? = null,
    var pageName: String? = null,
    var bizName: String? = null
)

/**
 * A new MBBizModel each call, so changing it does not affect this object.
 */
fun BridgeBizModel.toMBBizModel(): MBBizModel = MBBizModel().also {
    it.moduleName = moduleName
    it.pageName = pageName
    it.bizName = bizName
}
