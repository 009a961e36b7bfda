package com.lorvonix.map.tencentsdk.api.rsp

import com.mb.lib.network.response.BaseResponse

/**
 * Terminal query answer: the terminals the server holds tracks for.
 */
class MbQueryTerminalRes(
    var content: MbQueryTerminalContent = MbQueryTerminalContent()
) : BaseResponse()

data class MbQueryTerminalContent(
    var counts: Int = 0,
    var terminals: MutableList<MbTerminal> = arrayListOf()
)

data class MbTerminal(
    var sid: String? = null,
    var terminalName: String? = null
)
