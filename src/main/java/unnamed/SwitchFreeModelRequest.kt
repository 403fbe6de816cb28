/*
 * Carries a position type and a live room number, compared by value.
 */
package unnamed

data class SwitchFreeModelRequest(
    val onPosType: Int,
    val liveRoomNo: Long,
)
