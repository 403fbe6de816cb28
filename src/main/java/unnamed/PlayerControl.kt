package unnamed

import androidx.lifecycle.LiveData

/**
 * Duration, position and state are plain Ints. The same state is also exposed as LiveData through
 * getStateLiveData.
 */
interface PlayerControl {

    /**
     * 设置视频是否静音
     */
    fun setMuted(muted: Boolean)

    /**
     * 获取播放时长
     */
    fun getDuration(): Int

    /**
     * 获取播放位置
     */
    fun getPosition(): Int

    /**
     * 获取播放状态
     */
    fun getState(): Int

    /**
     * 返回 true 表示该视频正在播放
     */
    fun isPlayingVideo(videoPath: String): Boolean

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 设置数据源
     */
    fun setSources(cdnUrl: String, p2pUrl: String?)

    /**
     * 跳转到指定播放位置
     */
    fun seekTo(position: Int, pause: Boolean = true)

    /**
     * 暂停后继续播放
     */
    fun resume()

    /**
     * 绑定view
     */
    fun attach(textureView: ViewHost? = null, detachIfEmptyAttached: Boolean = false)

    /**
     * 从播放器上移除view
     */
    fun detach()

    /**
     * 按当前状态加载、开始、暂停或恢复播放
     */
    fun playOrPause()

    /**
     * 获取播放状态
     */
    fun getStateLiveData(): LiveData<Int>

    /**
     * 是否能播放
     */
    fun canPlay(videoPath: String): Boolean

    /**
     * Pauses while playing (state 2), otherwise resumes.
     */
    fun togglePlay() {
        if (getState() == 2) pause() else resume()
    }
}
