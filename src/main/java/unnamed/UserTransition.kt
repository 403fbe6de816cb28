/*
 * Base for a seat-state transition between two user filters that also handles item clicks; by
 * default no transition is allowed.
 */
package unnamed

import com.netease.cloudmusic.live.ground.app.role.IUser

abstract class UserTransition<U : IUser>(
	val from: UserFilterBase<U>, val to: UserFilterBase<U>) : ItemClickListener<UserSeatState<U>> {

	open fun canTransit(from: UserSeatState<U>, to: UserSeatState<U>) = false
}
