/*
 * Holds a swappable user plus a position and a timestamp; userId and isMe always read from the
 * current user.
 */
package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

class UserHolder <U : IUser>(
    var user: U
) {
    var position: Int = 0

    var timestamp: Long = 0

    val userId: String get() = user.id

    val isMe get() = user.isMe()

}
