/*
 * Joins the delegated and mutable value contracts and exposes a setter that can also be called as
 * a one-argument function.
 */
package unnamed

interface FunctionReference<V> : DelegatedValue<V>, MutableValue<V> {
    fun getSetter(): SetterType<V>

    interface SetterType<V> : MutableValue.Setter<V>, Function1<V, Unit>
}
