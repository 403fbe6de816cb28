/*
 * Property accessor that can also assign values on a receiver, exposing its setter as a callable
 * function.
 */
package unnamed

interface MutableValueProperty<T, V> : KPropertyAccessor<T, V>, MutableValue<V> {
    interface SetterFunction<T, V> : MutableValue.Setter<V>, (T, V) -> Unit {
    }

    fun assignValue(receiver: T, value: V)

    val setter: SetterFunction<T, V>
}
