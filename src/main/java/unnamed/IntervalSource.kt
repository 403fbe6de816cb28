package unnamed

import androidx.lifecycle.LiveData

interface IntervalSource<T> {

    /**
     * The interval is in milliseconds.
     */
    var interval: Long

    /**
     * Asks for the items that came after timestamp; the result arrives through liveData.
     */
    fun request(timestamp: Long)

    /**
     * Each emission wraps a Long key with a DataPage.
     */
    val liveData: LiveData<Resource<Long, DataPage<T>>>
}
