package unnamed

/**
 * How an EasyMediaPlayer ties itself to its owner: audio focus and lifecycle handling, pausing in
 * the background and resuming in the foreground, and the one-time toast when the network turns to
 * state 1. The shown flag lives here, so players sharing a config toast once between them.
 */
class PlayerConfig(
    var isLifecycleManaged: Boolean = true,
    val isBackgroundPlayback: Boolean = false,
    val isTransientFocus: Boolean = false,
    val isPauseOnBackground: Boolean = true,
    val isResumeOnForeground: Boolean = true,
    val isNetworkToastEnabled: Boolean = true,
    val networkToastRule: NetworkToastRule? = null,
) {

    /**
     * Tells, when the toast is due, whether to skip it this time.
     */
    interface NetworkToastRule {
        fun isToastSuppressed(): Boolean
    }

    var isNetworkToastShown = false

    /**
     * Whether player events go on to a playback service; no such service runs here, so it is only kept.
     */
    var sendsEventsToService = true

    /**
     * Off, the owner's lifecycle no longer pauses and resumes the player: its caller does.
     */
    fun setLocalControl(local: Boolean) {
        isLifecycleManaged = local
    }

    fun setEventToService(toService: Boolean) {
        sendsEventsToService = toService
    }

    companion object {
        fun create(): PlayerConfig = PlayerConfig()

        fun default(): PlayerConfig = PlayerConfig()

        /** A new config for an audio player each time, so callers may change it. */
        val audio: PlayerConfig get() = PlayerConfig()
    }
}
