package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of one plugin holder inside its owner's: created while stopped, started while
 * started, resumed while started and visible, and never ahead of the owner. It is destroyed with
 * the owner.
 */
class LifecycleBinding(private var visible: Boolean, val owner: LifecycleOwner) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    private var started = false

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, _ -> update() })
    }

    override val lifecycle: Lifecycle
        get() = registry

    fun start(meta: Any?) {
        started = true
        update()
    }

    fun stop(meta: Any?) {
        started = false
        update()
    }

    fun setVisible(value: Boolean) {
        visible = value
        update()
    }

    private fun update() {
        val ownerState = owner.lifecycle.currentState
        if (ownerState == Lifecycle.State.DESTROYED) {
            // A registry still at INITIALIZED cannot move to DESTROYED.
            if (registry.currentState != Lifecycle.State.INITIALIZED) {
                registry.currentState = Lifecycle.State.DESTROYED
            }
            return
        }
        if (registry.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val own = when {
            !started -> Lifecycle.State.CREATED
            visible -> Lifecycle.State.RESUMED
            else -> Lifecycle.State.STARTED
        }
        registry.currentState = if (own.isAtLeast(ownerState)) ownerState else own
    }
}
