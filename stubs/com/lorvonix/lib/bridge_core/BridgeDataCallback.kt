// Stand-in for the host app's bridge-core response and callback (com.lorvonix.lib.bridge_core).
package com.lorvonix.lib.bridge_core

/** The answer of a bridge call: code 0 on success. */
class BridgeData<T>(val code: Int, val message: String?, val data: T?)

interface BridgeDataCallback<T> {
    fun onResponse(response: BridgeData<T>)
}
