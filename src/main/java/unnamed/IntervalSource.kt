package unnamed

import androidx.lifecycle.LiveData

interface IntervalSource<T> {

    /**
     * The interval is in milliseconds.
     */
    fun setInterval(timeMs: Long)

    fun getInterval(): Long

    /**
     * Asks for the items that came after timestamp; the result arrives through getLiveData.
     */
    fun request(timestamp: Long)

    /**
     * Each emission wraps a Long key with a DataPage.
     */
    fun getLiveData(): LiveData<Resource<Long, DataPage<T>>>
}
