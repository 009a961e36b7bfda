/*
 * Turns each host animation bean into the matching Tencent map Animation and copies the bean's
 * duration onto it. The translate case is the only one that can return null.
 */
package com.lorvonix.map.tencentsdk.transform.maps

import com.tencent.tencentmap.mapsdk.maps.TencentMapContext
import com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation
import com.tencent.tencentmap.mapsdk.maps.model.Animation
import com.tencent.tencentmap.mapsdk.maps.model.RotateAnimation
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation
import com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation
import com.wlqq.phantom.plugin.amap.service.bean.MBAlphaAnimation
import com.wlqq.phantom.plugin.amap.service.bean.MBRotateAnimation
import com.wlqq.phantom.plugin.amap.service.bean.MBScaleAnimaiton
import com.wlqq.phantom.plugin.amap.service.bean.MBTranslateAnimation

// The map context is part of the callers' shape; the SDK animations are built without it. The
// caller attaches the animation listener itself.

fun MBScaleAnimaiton.toTencentScaleAnimation(context: TencentMapContext?): Animation? =
    ScaleAnimation(fromX, toX, fromY, toY).also { it.duration = duration }

/**
 * The rotation runs from fromDegree to toDegree exactly as given, with no normalisation of the
 * angles.
 */
fun MBRotateAnimation.toTencentRotateAnimation(context: TencentMapContext?): Animation? =
    RotateAnimation(fromDegree, toDegree).also { it.duration = duration }

/**
 * fromAlpha and toAlpha pass straight through; no clamping to a range is done here.
 */
fun MBAlphaAnimation.toTencentAlphaAnimation(context: TencentMapContext?): Animation? =
    AlphaAnimation(fromAlpha, toAlpha).also { it.duration = duration }

/**
 * Without a target there is nothing to move to, so the result is null.
 */
fun MBTranslateAnimation.toTencentTranslateAnimation(context: TencentMapContext?): Animation? =
    target?.let { TranslateAnimation(it.toTencentLatLng()).also { a -> a.duration = duration } }
