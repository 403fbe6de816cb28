package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * Turns a seat's user data into the seat state that the mic ground shows, and gives the state of
 * an empty seat at a position.
 */
interface SeatStateConverter<U : IUser> {
    fun createEmpty(position: Int, self: Boolean): UserSeatState<U>

    fun convert(input: U): UserSeatState<U>
}
