package unnamed

import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail

class RoomEntryState(
    val detail: RoomDetail?,
    val enter: Boolean = true,
    val refresh: Boolean = false
) : SessionInfo {

    /**
     * Zero when detail is null.
     */
    val roomId: Long
        get() = detail?.id ?: 0

    val liveRoomNo: Long
        get() = detail?.liveRoomNo ?: 0

    var ready: Boolean = false

    /**
     * Reads 2 when any link in the chain is null, and a set is then dropped.
     */
    var rtcSupplierType: Int
        get() {
            return detail?.relation?.rtcToken?.rtcSupplierType
                ?: 2
        }

        set(value) {
            detail?.relation?.rtcToken?.rtcSupplierType = value
        }

    var enterRequest: EnterRequest? = null

    private var maxRetries = 3

    /**
     * An entered room's state; leaving, a failed enter and the mini window publish inactive ones.
     */
    override fun isActive(): Boolean = enter

    /**
     * A state without the room's detail, as a failed enter publishes, is spent.
     */
    override fun isExpired(): Boolean = detail == null

    companion object
}
