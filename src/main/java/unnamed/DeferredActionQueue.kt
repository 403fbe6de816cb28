/*
 * Queues fragment launches for an activity and an owner, holding both weakly so the queue never
 * keeps them alive.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class DeferredActionQueue(
    private val host: WeakReference<FragmentActivity>,
    private val ref: WeakReference<Transitionable>,
    val isBarrier: Boolean = false
) {
    var flags = 0
        private set

    /**
     * Stays null until the first add, so readers must check for null and not only for empty;
     * entries are only ever prepended.
     */
    var pending: ArrayList<FragmentLaunchParams>? = null
        private set

    fun addFirst(later: FragmentLaunchParams) {
        if (pending == null) {
            pending = arrayListOf()
        }
        // Each call puts its entry in front: adding A then B gives [B, A].
        pending?.add(0, later)
    }

    fun addAllFirst(input: List<FragmentLaunchParams>) {
        if (pending == null) {
            pending = arrayListOf()
        }
        // The block keeps its own order: pending [C] plus input [A, B] gives [A, B, C].
        pending?.addAll(0, input)
    }

    val owner: Transitionable?
        get() = ref.get()

    val activity: FragmentActivity?
        get() = host.get()
}
