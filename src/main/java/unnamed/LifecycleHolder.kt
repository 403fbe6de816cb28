package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleHolder : LifecycleOwner {
    private val registry = LifecycleRegistry(this);

    /**
     * Begins at STARTED so observers are active without any further state change.
     */
    init {
        registry.currentState = Lifecycle.State.STARTED
    }

    fun destroy() {
        registry.currentState = Lifecycle.State.DESTROYED
    }

    /** This holder as the owner that the mini window observes with. */
    val owner: LifecycleOwner
        get() = this

    /** Entering a room keeps the owner active; a released holder stays destroyed. */
    fun onEnter() {
        if (registry.currentState != Lifecycle.State.DESTROYED) {
            registry.currentState = Lifecycle.State.STARTED
        }
    }

    fun release() = destroy()

    override val lifecycle: Lifecycle
        get() = registry

}
