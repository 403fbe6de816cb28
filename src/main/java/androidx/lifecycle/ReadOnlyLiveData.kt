/*
 * Keeps the setters protected, so only subclasses, and implementers of Scope through its extension
 * functions, can write values.
 */
package androidx.lifecycle

/**
 * 提供外部观察，但是内部设置值的LiveData
 */
open class ReadOnlyLiveData<T> : LiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T) {
        super.setValue(value)
    }

    override fun postValue(value: T) {
        super.postValue(value)
    }

    /**
     * Implementing Scope gives a class write access without subclassing.
     */
    interface Scope {
        fun <T> ReadOnlyLiveData<T>.setValue(value: T) {
            this.setValue(value)
        }

        fun <T> ReadOnlyLiveData<T>.postValue(value: T) {
            this.postValue(value)
        }
    }
}
