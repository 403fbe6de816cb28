/*
 * Media metadata for video with defaults: no resolution, rotation 1, not audio-only, and a clear
 * that does nothing. Only the codec name must be provided.
 */
package unnamed

import com.netease.cloudmusic.media.player.IMetaData

interface VideoMetaData : IMetaData {
    /**
     * 视频宽高，width x height
     */
    fun getResolution(): Pair<Int, Int>? = null

    /**
     * 视频旋转角度
     */
    fun getRotation(): Int = 1

    /**
     * 视频编码器名称
     */
    fun getCodec(): String

    /**
     * 是否是音频文件
     */
    fun isAudioOnly() = false

    fun clear() {}
}
