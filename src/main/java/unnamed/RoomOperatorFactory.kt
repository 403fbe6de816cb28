/*
 * Builds a map from integer keys to mic operators for one seat in a live room. All operators share
 * the same activity, room number, position, source and optional privacy reason. Keys 0 and 1 each
 * get their own AdminJoinMicOperator, and key 2 gets an ApplyMicOperator with its boolean flag set
 * to true.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.operator.op.AdminJoinMicOperator
import com.netease.cloudmusic.live.demo.room.operator.op.ApplyMicOperator

class RoomOperatorFactory(
    private val activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val position: Int,
    private val source: InviteSource,
    private val privacyMicReason: TimerPhase? = null
) : HandlerRegistry() {
    /**
     * Each call builds new operator instances, so maps from separate calls share no operator
     * objects.
     */
    override fun getHandlers(): Map<Int, DualCallback> {
        return ArrayMap<Int, DualCallback>().apply {
            put(
                0,
                AdminJoinMicOperator(activity, liveRoomNo, position, source, privacyMicReason)
            )
            put(
                1,
                AdminJoinMicOperator(activity, liveRoomNo, position, source, privacyMicReason)
            )
            put(
                2,
                ApplyMicOperator(activity, liveRoomNo, true, position, source, privacyMicReason)
            )
        }
    }
}
