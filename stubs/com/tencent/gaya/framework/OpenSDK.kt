// Stand-in for the vendor SDK framework's OpenSDK (com.tencent.gaya.framework): business init before the first map
// view; nothing needs setting up in the stand-in.
package com.tencent.gaya.framework

import android.content.Context

object OpenSDK {
    @JvmStatic
    fun initBiz(context: Context, options: SDKOptions) {
    }
}
