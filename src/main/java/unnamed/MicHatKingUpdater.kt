/*
 * Moves the hat-king flag between mic seats. Each profile's seat is looked up by user id, and the
 * seat's state is read from ground, a map keyed by turnIndex minus one. The flag is set on the new
 * seat's user, cleared on the old seat's user, and each changed user is pushed back through
 * source.update.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.ground.app.ground.source.MicSource

class MicHatKingUpdater(
    private val source: MicSource<MicMeta>,
    private val ground: LiveData<Map<Int, UserSeatState<MicMeta>>>,
    private val micPositions: LiveData<out Map<Int, Pair<Float, Float>>>,
    private val getPosition: (String) -> UserSeatState<MicMeta>?,
    private val hatPositionCallback: (Float, Float) -> Unit,
) {    /**
 * 更新帽子佩戴者
 */
    fun updateHatKing(originalHatKing: Profile?, newHatKing: Profile?, showDynamic: (Boolean) -> Unit) {
        // getPosition returns null for a user not seated, and the index then becomes -1.
        val orginalIndex = if (originalHatKing != null) getPosition.invoke(originalHatKing.userId) else null
        val originalMicIndex = orginalIndex?.turnIndex ?: -1

        val newIndex = if (newHatKing != null) getPosition.invoke(newHatKing.userId) else null
        val newMicIndex = newIndex?.turnIndex ?: -1

        // When the new holder has no seat, nothing changes, and the old holder keeps the flag.
        if (newMicIndex == -1) return

        // ground uses zero-based keys, so turnIndex 3 reads key 2. This is the state at the new
        // holder's seat.
        val originalState = ground.value?.get(newMicIndex - 1)
        originalState?.user?.let {
            it.hatKing = true
            source.update(it)
        }

        // The old seat is cleared only when it exists and differs from the new one. With the same
        // seat on both sides, that user keeps the flag set just above.
        if (originalMicIndex != -1 && originalMicIndex != newMicIndex) {
            val orgState = ground.value?.get(originalMicIndex - 1)
            orgState?.user?.let {
                it.hatKing = false
                source.update(it)
            }
        }
    }
}
