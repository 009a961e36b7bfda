// Stand-in for the vendor SDK framework's SDKOptions (com.tencent.gaya.framework): the run mode passed to
// OpenSDK.initBiz.
package com.tencent.gaya.framework

class SDKOptions private constructor() {
    var mode = SDKMode.MODE_RELEASE
        private set

    fun mode(mode: SDKMode): SDKOptions = apply { this.mode = mode }

    enum class SDKMode {
        MODE_RELEASE
    }

    companion object {
        @JvmStatic
        fun create() = SDKOptions()
    }
}
