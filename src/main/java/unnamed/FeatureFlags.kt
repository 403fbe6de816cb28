package unnamed

/**
 * Room screen features switched by online settings. powerView: build the room screen's views ahead
 * of time (LiveRoomPreloader); off by default.
 */
object FeatureFlags {
    val powerView: Boolean
        get() = OnlineConfig.get("party#powerView", false)
}
