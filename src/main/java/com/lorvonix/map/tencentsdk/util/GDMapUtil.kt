package com.lorvonix.map.tencentsdk.util

import android.content.Context
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.interfaces.IMapUtil

/**
 * The map utility TencentMapService.getMapUtil hands out; IMapUtil declares no members to implement.
 */
class GDMapUtil(context: Context, bizModel: MBBizModel) : IMapUtil<MBLatLng>
