package com.lorvonix.map.tencentsdk.api.rsp

/**
 * Navigation preference as sent to the server; the flags are those of strategyConvert.
 */
data class ReqNavConfigureInfo(
    var avoidCongestion: Boolean = false,
    var avoidHighway: Boolean = false,
    var avoidCost: Boolean = false,
    var prioritiseHighway: Boolean = false
)
