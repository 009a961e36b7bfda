package com.lorvonix.map.tencentsdk.api.rsp

import com.mb.lib.network.response.BaseResponse

/**
 * Terminal query answer; callers read only whether it succeeded.
 */
class MbQueryTerminalRes : BaseResponse()
