/*
 * Runs actions by turning nullable ValueProvider callbacks into Action objects. runTask looks up a
 * handler by id and dispatches to it, while runBatch dispatches to the given DualCallback
 * directly.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser

class UserStateOperator<U : IUser>(
    private val self: LiveData<UserSeatState<U>>
) : TaskRunner {
    override fun runTask(
        id: Int,
        action: HandlerRegistry,
        onSuccess: ValueProvider<Unit?>?,
        onFailure: ValueProvider<Unit?>?
    ) {
        // An unknown id finds no handler, so nothing runs and neither callback fires.
        action.getHandlers()[id]?.dispatch(onSuccess?.let { f -> Action { f() ?: Unit } }, onFailure?.let { f -> Action { f() ?: Unit } })
    }

    override fun runBatch(
        operator: DualCallback,
        onSuccess: ValueProvider<Unit?>?,
        onFailure: ValueProvider<Unit?>?
    ) {
        operator.dispatch(onSuccess?.let { f -> Action { f() ?: Unit } }, onFailure?.let { f -> Action { f() ?: Unit } })
    }

}
