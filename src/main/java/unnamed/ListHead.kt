package unnamed

import kotlinx.coroutines.internal.b

open class ListHead : b() {
    val isHead get() = p() === this
    override fun u(): Boolean = false
    /**
     * Removing the head always throws IllegalStateException; final keeps subclasses from changing
     * that.
     */
    final override fun v(): Boolean = error("head cannot be removed")
}
