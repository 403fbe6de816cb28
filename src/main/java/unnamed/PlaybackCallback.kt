package unnamed

/**
 * 播放控制回调
 */
interface PlaybackCallback {

    /**
     * 播放定时器回调
     */
    fun onTick(tick: Long)

    /**
     * 播放停止回调
     */
    fun onStop()

}
