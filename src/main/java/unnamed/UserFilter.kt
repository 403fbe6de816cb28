/*
 * Accepts a seat state only if its score, level and count each appear in the matching id array; an
 * empty array accepts any value.
 */
package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

class UserFilter<U : IUser> (
    private val roleIds: Array<Int> = emptyArray(),
    private val statusIds: Array<Int> = emptyArray(),
    private val groundIds: Array<Int> = emptyArray(),
) :
    UserFilterBase<U> {
    /**
     * Example: with roleIds [1, 2] and the other arrays empty, score 2 passes and score 3 fails
     * whatever the level or count.
     */
    override fun matches(input: UserSeatState<U>): Boolean {
        if (roleIds.isNotEmpty()) {
            if (!roleIds.contains(input.score)) {
                return false
            }
        }
        if (statusIds.isNotEmpty()) {
            if (!statusIds.contains(input.level)) {
                return false
            }
        }
        if (groundIds.isEmpty()) {
            return true
        }
        return groundIds.contains(input.count)
    }
}
