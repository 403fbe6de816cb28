/*
 * Stores item click listeners by integer id in a SparseArray; registering an id again replaces its
 * listener, and unknown ids return null.
 */
package unnamed

import android.util.SparseArray

open class SparseListenerRegistry<T> {
    private val listeners = SparseArray<ItemClickListener<in T>?>()

    fun register(itemId: Int, listener: ItemClickListener<in T>) {
        this.listeners.put(itemId, listener)
    }

    fun get(id: Int): ItemClickListener<in T>? {
        return listeners[id]
    }
}
