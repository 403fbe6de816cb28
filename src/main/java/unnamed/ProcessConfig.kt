package unnamed

/**
 * Whether party rooms run in the separate ":viewer" process; an online setting, off by default.
 */
object ProcessConfig {
    val roomInViewer: Boolean
        get() = OnlineConfig.get("party#roomInViewer", false)
}
