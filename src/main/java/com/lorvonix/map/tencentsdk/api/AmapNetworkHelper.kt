/*
 * Single access point to the host's MBNetwork object, from which the ApiComm service is created.
 */
package com.lorvonix.map.tencentsdk.api

import com.mb.lib.network.MBNetwork

/**
 * The plug-in reaches its backend through the host's network library; the server address is the
 * host's setting, so nothing here names one.
 */
object AmapNetworkHelper {
    fun getNetwork(): MBNetwork = MBNetwork
}
