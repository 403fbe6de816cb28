package androidx.lifecycle

import java.io.Closeable

/**
 * A lifecycle that lasts as long as a view model: resumed from its start, destroyed when the view
 * model is cleared (the view model closes its tags then), so observers tied to it stop with it.
 */
class ViewModelLifecycleOwner : LifecycleOwner, Closeable {

    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle
        get() = registry

    override fun close() {
        registry.currentState = Lifecycle.State.DESTROYED
    }
}
