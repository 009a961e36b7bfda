package com.lorvonix.map.tencentsdk.impls.services.geocoder

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.interfaces.services.geocoder.IGeocodeSearch

/**
 * Handed out by TencentMapService.getGeocodeSearch. The host interface declares no members.
 */
class MBGeocodeSearch(context: Context, mbBizModel: MBBizModel) : IGeocodeSearch
