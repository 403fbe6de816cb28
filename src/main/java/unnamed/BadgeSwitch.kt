package unnamed

/**
 * Remote switch for the badge icon on home list items; off when not configured.
 */
object BadgeSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = RemoteConfig.get("global#homeItemBadge", false)
}
