/*
 * Carries one patch outcome: an Int effect, an id, an optional new item and an optional Runnable.
 * Equality covers all four fields, so two results match only when each field matches.
 */
package unnamed

class PatchResult<T>(
    val effect: Int,
    val id: String = "",
    val newItem: T? = null,
    val todo: Runnable? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatchResult<*>) return false

        if (effect != other.effect) return false
        if (id != other.id) return false
        if (newItem != other.newItem) return false
        if (todo != other.todo) return false

        return true
    }

    /**
     * Null fields hash to 0, which keeps the hash consistent with equals, so equal results share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = effect
        result = 31 * result + id.hashCode()
        result = 31 * result + (newItem?.hashCode() ?: 0)
        result = 31 * result + (todo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PatchResult(effect=$effect, id=$id, newItem=$newItem, todo=$todo)"
    }


}
