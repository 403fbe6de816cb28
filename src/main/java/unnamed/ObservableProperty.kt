package unnamed

/**
 * 属性代理类
 * 1.模仿 kotlin.properties.Delegates#observable
 * 2. 增加 [shouldSetValue]方法，作为set前的钩子方法
 */
abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: PropertyDescriptor2<*>) = value

    override fun setValue(thisRef: Any?, property: PropertyDescriptor2<*>, newValue: V) {
        val oldValue = value
        // A false veto keeps the old value and skips onValueChanged.
        if (!shouldSetValue(property, oldValue, newValue)) {
            return
        }
        // Stored before the callback, so onValueChanged sees the new value through getValue; it
        // runs even when old and new are equal.
        value = newValue
        onValueChanged(property, oldValue, newValue)
    }

    /**
     * Insert your code to be executed after the property value changes here.
     */
    protected open fun onValueChanged(property: PropertyDescriptor2<*>, oldValue: V, newValue: V) {}

    /**
     * Insert a condition for the veto to set for the property value here.
     */
    protected open fun shouldSetValue(property: PropertyDescriptor2<*>, oldValue: V, newValue: V): Boolean = true
}
