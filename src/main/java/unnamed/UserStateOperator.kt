package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser

class UserStateOperator<U : IUser>(
    private val self: LiveData<UserSeatState<U>>
) : TaskRunner {
    override fun runTask(
        id: Int,
        action: HandlerRegistry,
        onSuccess: ValueProvider<UnitSingleton>?,
        onFailure: ValueProvider<UnitSingleton>?
    ) {
        // An id with no registered handler is skipped, and neither callback is invoked.
        action.getHandlers()[id]?.dispatch(onSuccess, onFailure)
    }

    override fun runBatch(
        operator: DualCallback,
        onSuccess: ValueProvider<UnitSingleton>?,
        onFailure: ValueProvider<UnitSingleton>?
    ) {
        // Batch callbacks go straight to the given operator.
        operator.dispatch(onSuccess, onFailure)
    }

}
