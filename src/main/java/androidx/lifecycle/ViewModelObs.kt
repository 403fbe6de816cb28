/*
 * Observes forever and stores a Closeable tag, keyed by both hash codes, that removes the observer
 * when closed.
 */
package androidx.lifecycle

fun <T> ViewModel.observe(liveData: LiveData<T>, observer: Observer<T>) {
    val tag = liveData.hashCode().toString() + "_" + observer.hashCode().toString()
    (getTag(tag) as LiveDataIndex<T>?) ?: setTagIfAbsent(tag, LiveDataIndex(liveData, observer))
    liveData.observeForever(observer)
}
