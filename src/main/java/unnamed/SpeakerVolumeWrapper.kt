package unnamed

/**
 * 说话者音量包装类
 */
data class SpeakerVolumeWrapper(
    var uid: Long,
    var volume: Int,
    var vad: Int = 0,
    var channelId: String = ""
)
