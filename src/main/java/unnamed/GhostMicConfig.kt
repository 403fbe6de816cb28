package unnamed

/**
 * Whether the party player mutes users the RTC engine reports on mic but the server does not (off,
 * the default); an online setting.
 */
object GhostMicConfig {
    fun isEnabled(): Boolean = OnlineConfig.get("party#ghostMic", false)
}
