// Stand-in for the host app's client-type lookup (com.lorvonix.lib.util.client): answers the client type the host sets.
package com.lorvonix.lib.util.client

import android.content.Context

object AppClientUtil {
    @JvmStatic
    var clientType: Int = 0

    @JvmStatic
    fun getCurrentAppClientType(context: Context): Int = clientType
}
