package unnamed

/**
 * A property read through a receiver of type T. Because it is also a Function1, calling it with
 * the receiver returns the value.
 */
interface KPropertyAccessor<T, out V> : KPropertyX<V>, Function1<T, V> {
    /**
     * Represents a getter of a member or an extension property.
     *
     * @param T the type of class or receiver.
     * @param V the type of property value.
     */
    public interface KPropertyGetter<T, out V> : KPropertyX.PropertyGetter<V>, Function1<T, V>

    /**
     * Returns the getter of this property.
     */
    public override val getter: KPropertyGetter<T, V>

    /**
     * Returns the value of this property on the given [receiver].
     */
    public operator fun get(receiver: T): V

    /**
     * Returns the delegate of this property on the given [receiver].
     */
    public fun getDelegate(receiver: T): Any?
}
