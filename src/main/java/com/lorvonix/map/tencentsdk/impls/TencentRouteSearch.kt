package com.lorvonix.map.tencentsdk.impls

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.interfaces.IMBCalculate

/**
 * Route calculation handed out by TencentMapService.getRouteSearch. The host interface declares
 * no members.
 */
class TencentRouteSearch(context: Context, mbBizModel: MBBizModel) : IMBCalculate
