package unnamed

import androidx.lifecycle.LiveData

interface IntervalSource<T> {

    /**
     * The interval is in milliseconds.
     */
    fun setInterval(timeMs: Long)

    fun getInterval(): Long

    /**
     * Each emission wraps a Long key with a DataHolder.
     */
    fun getLiveData(): LiveData<Resource<Long, DataHolder<T>>>
}
