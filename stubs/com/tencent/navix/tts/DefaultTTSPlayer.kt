// Stand-in for the vendor navigation SDK's voice player (com.tencent.navix.tts): no audio;
// while not muted the navigator hands each broadcast to its observers' onPlayTTS.
package com.tencent.navix.tts

import com.tencent.navix.api.model.NavTTSInfo

interface TTSPlayer {
    fun setMuted(muted: Boolean)
    fun broadcast(info: NavTTSInfo)
}

class DefaultTTSPlayer : TTSPlayer {
    private var mute = false

    /** Set by the navigator this player is given to. */
    internal var onBroadcast: ((NavTTSInfo) -> Unit)? = null

    override fun setMuted(muted: Boolean) {
        mute = muted
    }

    override fun broadcast(info: NavTTSInfo) {
        if (mute) return
        onBroadcast?.invoke(info)
    }
}
