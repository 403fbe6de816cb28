/*
 * Converts MicMeta records into UserSeatState, deriving seat flags and counts from the record's
 * state and silence fields.
 */
package unnamed

import com.netease.cloudmusic.live.demo.mic.MicMeta

class MicMetaMapper : SeatStateConverter<MicMeta> {
    override fun createEmpty(position: Int, self: Boolean): UserSeatState<MicMeta> {
        val obj = MicMeta()
        obj.position = position
        return UserSeatState(IntSparseMap(), obj).apply {
            turnIndex = position
        }
    }

    override fun convert(input: MicMeta): UserSeatState<MicMeta> {
        val seatData = IntSparseMap()
        // State 0 also zeroes charmValue on the passed object itself, not a copy.
        if (input.state == 0) {
            input.charmValue = 0
        }
        return UserSeatState(seatData, input).apply {
            lives = if (input.silenceByManager == 0) 0 else 1
            bonus = if (input.silenceByUser == 0) 0 else 1
            // For example, state 3 gives count 4, state 4 gives 2, and state 1 gives 3 with level
            // 1.
            count = when (input.state) {
                0 -> 0
                3 -> 4
                4 -> 2
                else -> 3
            }
            level = if (input.state == 1) 1 else 0
            timestamp = input.serverTime
            turnIndex = input.position
        }
    }
}
