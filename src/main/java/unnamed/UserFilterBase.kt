package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

/** Tells whether a seat's state matches, such as the seat a move starts from or goes to. */
interface UserFilterBase<U : IUser> {
    fun matches(input: UserSeatState<U>): Boolean
}
