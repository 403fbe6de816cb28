package unnamed

/**
 *    desc   : 帽子王RoomInfo
 */
class HatKingRoomInfo(
    val liveRoomNo: Long?,
    private val hatKingUserId: String?
)
