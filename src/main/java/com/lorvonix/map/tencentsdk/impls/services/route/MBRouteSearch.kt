package com.lorvonix.map.tencentsdk.impls.services.route

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.interfaces.services.route.IRouteSearch

/**
 * Handed out by TencentMapService.getRouteSearchV2. The host interface declares no members.
 */
class MBRouteSearch(context: Context, mbBizModel: MBBizModel) : IRouteSearch
