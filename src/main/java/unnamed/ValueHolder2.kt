package unnamed

/**
 * A value that observers follow, under the name that the files use.
 */
typealias ValueHolder2<T> = androidx.lifecycle.MutableLiveData<T>
