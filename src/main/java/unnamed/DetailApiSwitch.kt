package unnamed

/**
 * Whether a room's detail, enter, admin and extra calls go out separately (on) or the detail comes
 * alone (off, the default); an online setting.
 */
object DetailApiSwitch {
    fun isEnabled(): Boolean = OnlineConfig.get("party#detailApiV2", false)
}
