package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.netease.cloudmusic.live.ground.app.ground.vm.GroundViewModel
import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * Shows the seats of a mic ground through one holder at a time. [dispatch] picks the holder by
 * type: a new holder from [createHolder] gets the seats from then on, and the one it replaces is
 * let go with its [hostContext], which is destroyed. A fixed holder ([isFixedHolder]) is kept
 * instead, and shown again when its type comes back.
 */
abstract class MicPluginBase<U : IUser>(private val ground: GroundViewModel<U>) {

    /**
     * The scope of the holder showing; holders are built with its lifecycle owner.
     */
    protected var hostContext = HostContext()
        private set

    private var holderType = -1

    private var holder: InfoBinder<Map<Int, UserSeatState<U>>>? = null

    private val fixedHolders = HashMap<Int, Pair<HostContext, InfoBinder<Map<Int, UserSeatState<U>>>>>()

    abstract fun createHolder(holderType: Int): InfoBinder<Map<Int, UserSeatState<U>>>

    open fun isFixedHolder(holderType: Int): Boolean = false

    /**
     * Shows the holder of the given type; the type that is showing already keeps its holder.
     */
    fun dispatch(holderType: Int) {
        val current = holder
        if (holderType == this.holderType && current != null) {
            return
        }
        if (current != null && isFixedHolder(this.holderType)) {
            ground.seatMapLive.removeObservers(hostContext)
            fixedHolders[this.holderType] = hostContext to current
        } else {
            hostContext.destroy()
        }
        this.holderType = holderType
        val fixed = fixedHolders.remove(holderType)
        // The new holder is built with the new context, which createHolder reads.
        hostContext = fixed?.first ?: HostContext()
        val next = fixed?.second ?: createHolder(holderType)
        holder = next
        ground.seatMapLive.observe(hostContext.lifecycleOwner()) { next.bind(it) }
    }

    /**
     * A lifecycle that is resumed from its start until [destroy].
     */
    class HostContext : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

        override val lifecycle: Lifecycle
            get() = registry

        fun lifecycleOwner(): LifecycleOwner = this

        fun destroy() {
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
