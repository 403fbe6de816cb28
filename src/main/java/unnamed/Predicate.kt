/*
 * Single-method check on a value, returning whether it matches.
 */
package unnamed

interface Predicate<T> {
    fun test(
        t: T
    ): Boolean
}
