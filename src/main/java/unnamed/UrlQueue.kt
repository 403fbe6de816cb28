/*
 * Process-wide FIFO queue of pending URLs, plus a LiveData posted true when a "push" message
 * arrives. enqueue adds at the tail, and poll removes from the head, returning null when the queue
 * is empty.
 */
package unnamed

import androidx.lifecycle.LifeLiveData
import com.netease.live.im.utils.safePostValue
import java.util.ArrayDeque

object UrlQueue {

    private val pendingUrls = ArrayDeque<PendingUrl>()

    val pushLiveData = LifeLiveData<Boolean>()

    fun onPushMessage(it: String?) {
        if (it == "push") {
            pushLiveData.safePostValue(true)
        }
    }

    fun enqueue(url: PendingUrl) {
        pendingUrls.addLast(url)
    }

    fun poll(): PendingUrl? {
        return pendingUrls.pollFirst()
    }
}
