package androidx.lifecycle

/**
 * A MutableLiveData whose observers may choose to get only the values set after they
 * registered ("no stick"), besides the plain sticky observe.
 * Lives in androidx.lifecycle so the package-private `version` of LiveData is reachable.
 */
open class LifeLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /**
     * Caller's observer to the wrapper registered for it, so removeObserver detaches both.
     */
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    fun observeWithNoStick(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = NoStickObserver(version, observer)
        synchronized(wrappers) { wrappers[observer] = wrapper }
        super.observe(owner, wrapper)
    }

    fun observeForeverWithNoStick(observer: Observer<in T>) {
        val wrapper = NoStickObserver(version, observer)
        synchronized(wrappers) { wrappers[observer] = wrapper }
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        synchronized(wrappers) {
            if (observer is LifeLiveData<*>.NoStickObserver) wrappers.values.remove(observer)
            wrappers.remove(observer)
        }?.let { super.removeObserver(it) }
    }

    private inner class NoStickObserver(private val startVersion: Int, private val observer: Observer<in T>) : Observer<T> {
        override fun onChanged(value: T) {
            if (this@LifeLiveData.version > startVersion) {
                observer.onChanged(value)
            }
        }
    }
}
