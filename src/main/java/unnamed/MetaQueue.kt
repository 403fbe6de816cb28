/*
 * Contract for a queue of T items that are checked, appended, merged, matched and shown, with
 * force and immediate options.
 */
package unnamed

interface MetaQueue<T> {

    fun showMeta(meta: T, force: Boolean, immediately: Boolean)

    fun canAccept(meta: T): Boolean

    fun reset()

    fun isEmpty(): Boolean

    fun appendMeta(meta: T, force: Boolean)

    fun isMergeable(meta: T): Boolean

    fun isMatch(meta: T): Boolean
}
