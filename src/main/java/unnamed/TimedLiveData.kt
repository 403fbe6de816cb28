package unnamed

import androidx.lifecycle.LifeLiveData

/**
 * A LiveData that counts its full refreshes, so each state it carries can tell which refresh it
 * belongs to.
 */
class TimedLiveData<T> : LifeLiveData<T>() {
    @Volatile
    var time: Long = 0
}
