package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [block] on the main thread once this owner is at least started: at once when it already
 * is, otherwise on its next ON_START. Nothing runs if the owner is destroyed first.
 */
fun LifecycleOwner.runWhenReady(block: () -> Unit) {
    val lifecycle = lifecycle
    val state = lifecycle.currentState
    if (state == Lifecycle.State.DESTROYED) return
    if (state.isAtLeast(Lifecycle.State.STARTED)) {
        block()
        return
    }
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    source.lifecycle.removeObserver(this)
                    block()
                }
                Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                else -> {}
            }
        }
    })
}
