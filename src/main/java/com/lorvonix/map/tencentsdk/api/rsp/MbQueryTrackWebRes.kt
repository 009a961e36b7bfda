package com.lorvonix.map.tencentsdk.api.rsp

import com.mb.lib.network.response.BaseResponse

/**
 * Terminal-track answer. content defaults to an empty track, so readers never see null.
 */
class MbQueryTrackWebRes(
    var content: MbQueryTrackWebContent = MbQueryTrackWebContent()
) : BaseResponse()

/**
 * counts is the number of points, distance the track length in metres.
 */
data class MbQueryTrackWebContent(
    var counts: Int = 0,
    var distance: Double = 0.0,
    var points: MutableList<MbQueryTrackWebPoint> = arrayListOf()
)

/**
 * time in milliseconds
 */
data class MbQueryTrackWebPoint(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var time: Long = 0
)
