/*
 * Maps type strings to FragmentGuard entries, with lookup by type and a membership check by class.
 */
package unnamed

interface FragmentRegistry {

    fun put(type: String, guard: FragmentGuard)

    fun putIfAbsent(type: String, guard: FragmentGuard)

    operator fun get(type: String): FragmentGuard?

    fun clear()

    fun contains(clz: Class<*>): Boolean
}
