// Stand-in for the vendor SDK framework's OpenSDK (com.tencent.gaya.framework): business init before the first map
// view; nothing needs setting up in the stand-in, so it only keeps the options.
package com.tencent.gaya.framework

import android.content.Context

object OpenSDK {
    @JvmStatic
    var options: SDKOptions? = null
        private set

    @JvmStatic
    fun initBiz(context: Context, options: SDKOptions) {
        this.options = options
    }
}
