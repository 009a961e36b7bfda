// Stand-in for the host app's network library response base (com.mb.lib.network.response): the
// common code/message envelope every backend answer carries; filled by Gson.
package com.mb.lib.network.response

open class BaseResponse {
    // 0 means the server accepted the request; a body without a code counts as failure.
    var code: Int = -1
    var message: String? = null

    val isSuccess: Boolean
        get() = code == 0
}
