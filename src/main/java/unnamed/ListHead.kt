/*
 * Sentinel list head that never reports itself removed, throws on remove(), and counts as empty
 * when linked to itself.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class ListHead : LockFreeLinkedListNode() {
    val isHead get() = next === this
    override val isRemoved: Boolean get() = false
    final override fun remove(): Boolean = error("head cannot be removed")
}
