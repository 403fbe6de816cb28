/*
 * Keeps an ordered list of user transitions and, for a target seat state, returns the first whose
 * from and to states match the current LiveData value and the target, and whose canTransit rejects
 * that move.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser

open class BehaviorRegistry<U : IUser>(private val self: LiveData<UserSeatState<U>>) :
    RoleUserHolder<U> {
    override fun convert(to: UserSeatState<U>): UserTransition<U>? {
        // With no current seat state there is nothing to match against, so null is returned.
        val value = self.value ?: return null
        return behaviors.firstOrNull {
            it.from.matches(value) && it.to.matches(to) && !it.canTransit(
                value,
                to
            )
        }
    }

    private val behaviors = ArrayList<UserTransition<U>>()
    /**
     * Re-adding an equal transition moves it; order indexes the list after that removal, any
     * negative order appends, and an order past the size throws.
     */
    override fun add(behavior: UserTransition<U>, order: Int) {
        if (behaviors.contains(behavior)) {
            behaviors.remove(behavior)
        }
        if (order >= 0) {
            behaviors.add(order, behavior)
        } else {
            behaviors.add(behavior)
        }
    }
}
