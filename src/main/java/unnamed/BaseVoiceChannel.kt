/*
 * Abstract base for a voice channel. It holds the fixed channel id, engine type and uid, plus
 * audio settings and mutable play, pause, mute and active state. Subclasses supply the two session
 * builders, which report progress as LiveData of Resource.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.media.live.CloudMusicLive

abstract class BaseVoiceChannel(
    val channelId: String,
    val engineType: EngineType,
    val uid: Long
) : DataSource3 {
    // 频道类型
    var audioMode = LiveRoomType.audio
    private var sampleRate: Int = 44100
    private var frameSize = 882
    var bitrateValue: Int = 128
        private set

    var volume = 1f
        private set
    var profile: LiveEventNotifier? = null
        private set
    private var gain = 1f

    var isMuted = false
    var isPlaying = false
        private set
    var isPaused = true
        private set
    var isActive = false
    var callback: LiveBridgeStub? = null
        private set
    var cloudMusicLive: CloudMusicLive? = null
        private set

    private var tag: String? = null
    var startTime = 0L

    /**
     * Defaults to the channel id; subclasses may override.
     */
    open val displayName: String
        get() = channelId

    /**
     * An unset tag reads as an empty string.
     */
    override fun getTag(): String = tag ?: ""

    abstract fun createSessionLive(scope: unnamed.CoroutineContextHolder): LiveData<Resource<BaseVoiceChannel, String?>>

    /**
     * Same result type as createSessionLive, but also receives a current string.
     */
    abstract fun createSession(scope: unnamed.CoroutineContextHolder, current: String): LiveData<Resource<BaseVoiceChannel, String?>>
}
