/*
 * Extends TypedSource with a getter for the current value.
 */
package unnamed

interface ValueProvider5<T> : TypedSource<T> {

    fun getValue(): T
}
