/*
 * Holds a tag and a priority as an immutable value with structural equality. Only the priority can
 * be read from outside, but both fields take part in equals, hashCode and toString.
 */
package unnamed

class GuideMeta(
    private val tag: String,
    private val priority: Int
) {
    fun getPriority(): Int {
        return priority
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideMeta) return false

        if (tag != other.tag) return false
        if (priority != other.priority) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // Uses the same two fields as equals, so equal instances always share a hash.
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return "GuideMeta(tag=$tag, priority=$priority)"
    }

    companion object
}
