/*
 * Defines how a user becomes a holder, how holders are placed at positions, and how two holders
 * are merged.
 */
package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

interface SlotPolicy<U : IUser> {
    fun create(input: U): UserHolder<U>
    fun assign(holder: UserHolder<U>, position: Int)
    fun merge(old: UserHolder<U>, new: UserHolder<U>): UserHolder<U> {
        // Equal timestamps go to the new holder, so only a strictly newer old holder survives.
        return if (old.timestamp <= new.timestamp) new else old
    }
}
