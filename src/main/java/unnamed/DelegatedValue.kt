/*
 * A property descriptor that yields its current value and exposes its delegate and getter.
 */
package unnamed

interface DelegatedValue<V> : PropertyDescriptor2<V>, ValueProvider<V> {
    fun get(): V

    fun getDelegate(): Any

    fun getGetter(): Getter<V>

    interface Getter<V> : PropertyDescriptor2.PropertyGetter<V>, ValueProvider<V>
}
