/*
 * Closing it detaches observer from liveData.
 */
package androidx.lifecycle

import java.io.Closeable

internal class LiveDataIndex<T>(val liveData: LiveData<T>, val observer: Observer<T>) : Closeable {
    override fun close() {
        liveData.removeObserver(observer)
    }

}
