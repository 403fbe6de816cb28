package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

class UserFilter<U : IUser> (
    private val role: Array<Int> = emptyArray(),
    private val status: Array<Int> = emptyArray(),
    private val ground: Array<Int> = emptyArray(),
) :
    UserFilterBase<U> {
    /**
     * An empty array turns its check off. A non-empty array must contain the matching field
     * (score, level, count), and all checks must pass.
     */
    override fun matches(input: UserSeatState<U>): Boolean {
        if (role.isNotEmpty()) {
            if (!role.contains(input.score)) {
                return false
            }
        }
        if (status.isNotEmpty()) {
            if (!status.contains(input.level)) {
                return false
            }
        }
        if (ground.isEmpty()) {
            return true
        }
        return ground.contains(input.count)
    }
}
