package com.lorvonix.map.tencentsdk.bean.tencent

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraUpdate
import com.lorvonix.map.tencentsdk.transform.maps.toTencentLatLng

/**
 * The whole camera: target plus the update's zoom, tilt and bearing.
 */
fun MBCameraUpdate.toTencentCameraPosition(): CameraPosition =
    CameraPosition(target?.toTencentLatLng(), zoom, tilt, bearing)
