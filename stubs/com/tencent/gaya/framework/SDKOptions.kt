// Stand-in for the vendor SDK framework's SDKOptions (com.tencent.gaya.framework): the run mode passed to
// OpenSDK.initBiz (nothing reads it in the stand-in).
package com.tencent.gaya.framework

class SDKOptions private constructor() {
    fun mode(mode: SDKMode): SDKOptions = this

    enum class SDKMode {
        MODE_RELEASE
    }

    companion object {
        @JvmStatic
        fun create() = SDKOptions()
    }
}
