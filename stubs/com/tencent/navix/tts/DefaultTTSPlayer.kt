// Stand-in for the vendor navigation SDK's voice player (com.tencent.navix.tts): no audio; it
// records what it broadcasts and whether it is muted, and the navigator hands each broadcast to its
// observers' onPlayTTS.
package com.tencent.navix.tts

import com.tencent.navix.api.model.NavTTSInfo

interface TTSPlayer {
    fun setMuted(muted: Boolean)
    fun broadcast(info: NavTTSInfo)
}

class DefaultTTSPlayer : TTSPlayer {
    private var mute = false
    private val played = mutableListOf<NavTTSInfo>()

    /** Set by the navigator this player is given to. */
    internal var onBroadcast: ((NavTTSInfo) -> Unit)? = null

    /** What was broadcast while not muted, oldest first. */
    val broadcasts: List<NavTTSInfo>
        get() = played.toList()

    fun isMuted(): Boolean = mute

    override fun setMuted(muted: Boolean) {
        mute = muted
    }

    override fun broadcast(info: NavTTSInfo) {
        if (mute) return
        played.add(info)
        onBroadcast?.invoke(info)
    }
}
