/*
 * Converts between the Tencent map SDK's models and the host's MB* map beans. Coordinates go both
 * ways, the camera and visible region go back to the host, and marker, polyline, polygon, circle,
 * heat-map and location-style options go forward to the SDK. Overlay converters chain the SDK's
 * builder-style setters on a fresh options object, turn null point lists into empty ones and
 * truncate zIndex to Int. Only the marker converter can reject input.
 */
package com.lorvonix.map.tencentsdk.transform.maps

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatOverlayProvider
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion
import com.tencent.tencentmap.mapsdk.maps.model.WeightedLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBCameraPosition
import com.wlqq.phantom.plugin.amap.service.bean.MBCircleOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBHeatMapProvider
import com.wlqq.phantom.plugin.amap.service.bean.MBLatLng
import com.wlqq.phantom.plugin.amap.service.bean.MBLocationStyle
import com.wlqq.phantom.plugin.amap.service.bean.MBMarkerOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolygonOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBPolylineOptions
import com.wlqq.phantom.plugin.amap.service.bean.MBVisibleRegion
import com.wlqq.phantom.plugin.amap.service.bean.navi.model.MBNaviLatLng

fun LatLng.toMBLatLng(): MBLatLng = MBLatLng(latitude, longitude)

fun MBLatLng.toTencentLatLng(): LatLng = LatLng(latitude, longitude)

fun MBNaviLatLng.toTencentLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * A null camera position gives null.
 */
fun CameraPosition?.toMBCameraPosition(): MBCameraPosition? {
    val position = this ?: return null
    return MBCameraPosition().also {
        // A camera without a target gives a position whose target is null, while zoom, tilt and
        // bearing are still copied.
        it.target = position.target?.toMBLatLng()
        it.zoom = position.zoom
        it.tilt = position.tilt
        it.bearing = position.bearing
    }
}

/**
 * The four corners are copied one to one; nearLeft stays nearLeft.
 */
fun VisibleRegion.toMBVisibleRegion(): MBVisibleRegion? {
    val region = this
    return MBVisibleRegion().also {
        it.nearLeft = region.nearLeft.toMBLatLng()
        it.nearRight = region.nearRight.toMBLatLng()
        it.farLeft = region.farLeft.toMBLatLng()
        it.farRight = region.farRight.toMBLatLng()
    }
}

/**
 * Options without a position give null, because a marker cannot be placed without one. The icon
 * is the bitmap if there is one, otherwise the custom view.
 */
fun MBMarkerOptions.toTencentMarkerOptions(): MarkerOptions? {
    val latLng = position?.toTencentLatLng() ?: return null
    // The bitmap wins over customView when both are set. With neither, a null icon is passed to
    // the options.
    val icon = bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
        ?: customView?.let { BitmapDescriptorFactory.fromView(it) }
    return MarkerOptions(latLng)
        .title(title)
        .icon(icon)
        .anchor(anchorU, anchorV)
        .zIndex(zIndex.toInt())
        .alpha(alpha)
        .rotation(rotateAngle)
        .visible(visible)
        .clickable(clickable)
}

/**
 * A dotted line gets the same 20/20 dash pattern as TencentMapPolyline.setDottedLine.
 */
fun MBPolylineOptions.toTencentPolylineOptions(): PolylineOptions {
    // Null points give a polyline with no vertices rather than a null result.
    val options = PolylineOptions()
        .addAll(points?.map { it.toTencentLatLng() } ?: emptyList())
        .width(width)
        .color(color)
        .zIndex(zIndex.toInt())
        .visible(visible)
    if (dottedLine) {
        options.pattern(listOf(20, 20))
    }
    return options
}

/**
 * Same pattern as the polyline: null points become an empty list, and zIndex is truncated.
 */
fun MBPolygonOptions.toTencentPolygonOptions(): PolygonOptions =
    PolygonOptions()
        .addAll(points?.map { it.toTencentLatLng() } ?: emptyList())
        .strokeWidth(strokeWidth)
        .strokeColor(strokeColor)
        .fillColor(fillColor)
        .zIndex(zIndex.toInt())
        .visible(visible)

fun MBCircleOptions.toTencentCircleOptions(): CircleOptions {
    val options = CircleOptions()
    // Without centerTarget the center setter is never called, so the SDK's default center applies.
    centerTarget?.let { options.center(it.toTencentLatLng()) }
    return options
        .radius(radius)
        .fillColor(fillColor)
        .strokeColor(strokeColor)
        .strokeWidth(strokeWidth)
        .zIndex(zIndex.toInt())
        .visible(visible)
}

/**
 * Every point weighs the same.
 */
fun MBHeatMapProvider.toTencentHeatMapProvider(): VectorHeatOverlayProvider =
    VectorHeatOverlayProvider()
        .data(points?.map { WeightedLatLng(it.toTencentLatLng()) } ?: emptyList())
        .radius(radius)

/**
 * strokeWidth is truncated to Int, so 1.8 becomes 1.
 */
fun MBLocationStyle.toTencentLocationStyle(): MyLocationStyle =
    MyLocationStyle()
        .myLocationType(myLocationType)
        .fillColor(fillColor)
        .strokeColor(strokeColor)
        .strokeWidth(strokeWidth.toInt())
