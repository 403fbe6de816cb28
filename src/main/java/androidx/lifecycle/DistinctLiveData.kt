package androidx.lifecycle

/**
 * Writes and reads go to writer, while observers go to reader, which drops a value equal to the
 * one it last forwarded.
 */
class DistinctLiveData<T> : ReadOnlyLiveData<T> {

    /**
     * Each constructor assigns writer before reader is built from it.
     */
    constructor() : super() {
        writer = MutableLiveData<T>()
        reader = writer.distinctUntilChanged()
    }

    constructor(value: T) : super(value) {
        writer = MutableLiveData<T>(value)
        reader = writer.distinctUntilChanged()
    }

    private val writer: MutableLiveData<T>
    private val reader: LiveData<T>

    override fun getValue(): T? {
        return writer.value
    }

    override fun hasActiveObservers(): Boolean = reader.hasActiveObservers()

    override fun hasObservers(): Boolean = reader.hasObservers()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        reader.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        reader.observeForever(observer)
    }

    override fun postValue(value: T) {
        writer.postValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        reader.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        reader.removeObservers(owner)
    }


    override fun setValue(value: T) {
        writer.value = value
    }
}
