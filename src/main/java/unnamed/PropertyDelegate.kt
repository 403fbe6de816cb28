/*
 * Read and write contract for a delegated property, given its owner and property.
 */
package unnamed

interface PropertyDelegate<T, V> {
    fun getValue(thisRef: T, property: PropertyDescriptor2<*>): V
    fun setValue(thisRef: T, property: PropertyDescriptor2<*>, value: V)
}
