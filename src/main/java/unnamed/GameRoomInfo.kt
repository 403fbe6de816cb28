/*
 * Pairs a mini-game's info with an optional live room number.
 */
package unnamed

class GameRoomInfo(
    val gameInfo: MiniGameInfo,
    val liveRoomNo: String?
)
