package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * Score, lives, level and bonus notify the renderer only when they change; count, turn index and
 * timestamp are stored without notifying.
 */
class UserSeatState<U : IUser>(private val ability: IntSparseMap, val user: U) {

    private var renderer: ToggleListener2 = AbilityResolver()

    private var bonus = 0
    private var score = 0
    private var lives = 0
    private var count = 0
    private var turnIndex = 0
    private var level = 0
    private var roundSeed = 0
    private var round = 0
    private var timestamp = 0L

    /**
     * Score and timestamp are kept. Turn index becomes -1, though it starts at 0. Level, bonus and
     * lives notify only if they change.
     */
    fun reset() {
        roundSeed = 0
        round = 0
        turnIndex = -1
        setLevel(0)
        count = 0
        setBonus(0)
        setLives(0)
    }

    /**
     * Setting the same value returns early, so no notification is sent.
     */
    fun setScore(n: Int) {
        if (score == n) {
            return
        }
        score = n
        notifyChanged()
    }

    fun setLives(n: Int) {
        if (lives == n) {
            return
        }
        lives = n
        notifyChanged()
    }

    fun setLevel(n: Int) {
        if (level == n) {
            return
        }
        level = n
        notifyChanged()
    }

    private fun notifyChanged() {
        renderer.onChanged(this, ability)
    }

    fun getCount(): Int {
        return count
    }

    fun getTurnIndex(): Int {
        return turnIndex
    }

    fun getScore(): Int {
        return score
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    fun getLives(): Int {
        return lives
    }

    fun getBonus(): Int {
        return bonus
    }

    fun getLevel(): Int {
        return level
    }

    fun getUserId(): String {
        return user.getId()
    }

    fun isOwner(): Boolean {
        return user.isMe()
    }


    fun setBonus(n: Int) {
        if (bonus == n) {
            return
        }
        bonus = n
        notifyChanged()
    }

    /**
     * Stored without notifying the renderer.
     */
    fun setCount(n: Int) {
        count = n
    }

    fun setTurnIndex(n: Int) {
        turnIndex = n
    }

    fun setTimestamp(n: Long) {
        timestamp = n
    }
}
