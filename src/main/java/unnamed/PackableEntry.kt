/*
 * Base for countable entries: isSameGroup matches kind and value, and mergeFrom adds another
 * entry's quantity and takes its payload and priority when that priority is higher.
 */
package unnamed

import com.netease.play.gift.meta.Packable

abstract class PackableEntry {
    var id = 0L
    var kind = 0
    var payload: Packable? = null
    var priority = 0
    var quantity = 0
    var timestamp = 0L
    var count = 0

    abstract val value: Long
    abstract fun describe(): String

    abstract val price: Int
    abstract val periodMillis: Long

    abstract val isStackable: Boolean
    abstract val isExpired: Boolean

    open fun isSameGroup(other: PackableEntry?): Boolean {
        return other != null && kind == other.kind && value == other.value
    }

    open fun canMerge(other: PackableEntry): Boolean {
        return true
    }

    open fun onMerged(other: PackableEntry) {
    }

    abstract fun createCopy(count: Int): PackableEntry

    fun cloneWithTimestamp(count: Int): PackableEntry {
        val copy = createCopy(count)
        copy.timestamp = System.currentTimeMillis()
        return copy
    }

    /**
     * Returns false and changes nothing for the same instance, a different value or a canMerge
     * veto. Example: quantity 2, priority 1 merged with quantity 3, priority 5 gives quantity 5,
     * priority 5.
     */
    fun mergeFrom(other: PackableEntry): Boolean {
        if (this === other) return false
        if (value != other.value) return false
        if (!canMerge(other)) return false

        quantity += other.quantity
        if (priority < other.priority) {
            // onMerged runs before payload and priority are replaced; on a tie this entry keeps
            // its own.
            onMerged(other)
            payload = other.payload
            priority = other.priority
        }

        return true
    }

    inline fun <reified T : Packable> requirePayload(): T = payload as T
}
