/*
 * Adapts the navigation SDK's traffic bar to the host-facing ITrafficProgressBar interface.
 */
package com.lorvonix.map.tencentsdk.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.navix.ui.component.NavTrafficBar
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel
import com.wlqq.phantom.plugin.amap.service.interfaces.ITrafficProgressBar

/**
 * The traffic progress bar is the navigation SDK's NavTrafficBar: TencentNaviView.
 * setLazyTrafficProgressBarView casts the view to it and feeds it the navigation data.
 */
class TencentTrafficProgressBar(
    context: Context,
    bizModel: MBBizModel?,
    attrs: AttributeSet?
) : ITrafficProgressBar {

    /**
     * The bar is built once, with the given attributes, so every read of view returns this same
     * instance, the one the navi view later casts.
     */
    override val view: View = NavTrafficBar(context, attrs)
}
