package unnamed

/**
 * How an EasyMediaPlayer ties itself to its owner: audio focus and lifecycle handling, pausing in
 * the background and resuming in the foreground, and the one-time toast when the network turns to
 * state 1. The shown flag lives here, so players sharing a config toast once between them.
 */
class PlayerConfig(
    val isLifecycleManaged: Boolean = true,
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

    companion object {
        fun create(): PlayerConfig = PlayerConfig()

        fun default(): PlayerConfig = PlayerConfig()
    }
}
