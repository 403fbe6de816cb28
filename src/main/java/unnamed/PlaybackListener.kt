package unnamed

/**
 * onStatusReport reports muted and playing together for one playerId, while the other callbacks
 * each carry a single flag.
 */
interface PlaybackListener {
    fun onReset()

    fun onMutedChanged(muted: Boolean)

    fun onPlayingChanged(playing: Boolean)

    /**
     * 播放状态回调
     * @param playerId String
     * @param muted Boolean
     * @param reason String  回调源头（部分）  原因
     * @param playing Boolean 是否开始播放
     * @param code Int 具体原因码
     */
    fun onStatusReport(playerId: String?, muted: Boolean, reason: String?, playing: Boolean, code: Int)
}
