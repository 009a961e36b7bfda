// Stand-in for the plug-in framework's utilities (com.wlqq.phantom.communication): the host and the plug-in share
// one application here, so the host context is the application context.
package com.wlqq.phantom.communication

import android.content.Context

object PhantomUtils {
    @JvmStatic
    fun getHostContext(context: Context): Context = context.applicationContext ?: context
}
