package unnamed

/**
 * Whether the room screen has RoomDetailViewModel enter each room its pager settles on (on, the
 * default) or leaves entering to the room page; an online setting.
 */
class RoomDetailEnterSwitch private constructor() {
    fun isEnabled(): Boolean = OnlineConfig.get("party#detailEnter", true)

    companion object {
        val instance = RoomDetailEnterSwitch()
    }
}
