package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * Score, lives, level and bonus notify the renderer only when they change; count, turn index and
 * timestamp are stored without notifying.
 */
class UserSeatState<U : IUser>(private val ability: IntSparseMap, val user: U) {

    private var renderer: ToggleListener2 = AbilityResolver()

    /** Setting the same value returns early, so no notification is sent. */
    var bonus = 0
        set(n) {
            if (field == n) return
            field = n
            notifyChanged()
        }
    var score = 0
        set(n) {
            if (field == n) return
            field = n
            notifyChanged()
        }
    var lives = 0
        set(n) {
            if (field == n) return
            field = n
            notifyChanged()
        }
    /** Stored without notifying the renderer, like turnIndex and timestamp. */
    var count = 0
    var turnIndex = 0
    var level = 0
        set(n) {
            if (field == n) return
            field = n
            notifyChanged()
        }
    /** The apply state of the seat's user (1 while applying). */
    var roundSeed = 0
    /** The invite state of the seat's user (1 while invited). */
    var round = 0
    var timestamp = 0L

    val userId: String
        get() = user.id

    val isOwner: Boolean
        get() = user.isMe()

    /**
     * Score and timestamp are kept. Turn index becomes -1, though it starts at 0. Level, bonus and
     * lives notify only if they change.
     */
    fun reset() {
        roundSeed = 0
        round = 0
        turnIndex = -1
        level = 0
        count = 0
        bonus = 0
        lives = 0
    }

    private fun notifyChanged() {
        renderer.onChanged(this, ability)
    }
}
