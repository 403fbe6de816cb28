package unnamed

/**
 * What a channel join reported: the channel and the engine's code (0 on success).
 */
data class RtcJoinInfo(val channelId: String, val code: Int)
