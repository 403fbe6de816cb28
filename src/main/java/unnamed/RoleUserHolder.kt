/*
 * Converts UserSeatState into a nullable UserTransition and adds transitions at an index, default
 * -1.
 */
package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * 角色和用户链接
 */
interface RoleUserHolder<U : IUser> {


    fun convert(to: UserSeatState<U>): UserTransition<U>?

    fun add(
        transition: UserTransition<U>,
        index: Int = -1,
    )


}
