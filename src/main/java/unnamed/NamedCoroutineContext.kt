package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A context element carrying a name, which prints as CoroutineName(name).
 */
public class NamedCoroutineContext(
        /**
         * User-defined coroutine name.
         */
        private val name: String
) : AbstractCoroutineContextElement(NamedCoroutineContext) {
    /**
     * Key for [NamedCoroutineContext] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<NamedCoroutineContext>

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "CoroutineName($name)"

    /**
     * Instances are equal when their names match, and hashCode uses only the name so it stays
     * consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedCoroutineContext) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
