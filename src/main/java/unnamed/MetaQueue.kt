package unnamed

/**
 * Queue of metas, each enqueued with its own anim and busy flags.
 */
interface MetaQueue<T> {

    fun enqueue(meta: T, anim: Boolean, busy: Boolean)

    fun contains(meta: T): Boolean

    fun reset()

    fun isEmpty(): Boolean

    fun setBusy(meta: T, busy: Boolean)

    fun remove(meta: T): Boolean

    fun isQueued(meta: T): Boolean
}
