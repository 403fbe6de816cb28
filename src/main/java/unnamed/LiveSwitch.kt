package unnamed

/**
 * Whether the secret room's on-mic and chat-time observers start with its view model (on, the
 * default) or only once a secret room is entered (off); an online setting.
 */
object LiveSwitch {
    fun isEnabled(): Boolean = OnlineConfig.get("party#privacyObserveOnCreate", true)
}
