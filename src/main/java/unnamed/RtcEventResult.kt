package unnamed

/**
 * The outcome of a local or remote mute change in the RTC engine: state is the engine's return
 * code (0 on success), remote tells a remote user's stream from our own, and notify asks the
 * listeners to tell the server and the user.
 */
data class RtcEventResult(
    val state: Int,
    val muted: Boolean,
    val remote: Boolean,
    val notify: Boolean
)
