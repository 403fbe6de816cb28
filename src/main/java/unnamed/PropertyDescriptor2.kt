/*
 * Describes a property reflectively: a getter that links back to its property, plus const and
 * lateinit flags.
 */
package unnamed

interface PropertyDescriptor2<V> : ReflectiveCallable<V> {
    interface PropertyRef<V> {
        fun getProperty(): PropertyDescriptor2<V>
    }

    interface PropertyGetter<V> : PropertyRef<V>, FunctionDescriptor2<V>
    val getter: PropertyGetter<V>
    val isConst: Boolean
    val isLateinit: Boolean
}
