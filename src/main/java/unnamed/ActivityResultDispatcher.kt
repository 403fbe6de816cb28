/*
 * Keeps a deduplicated set of activity-result callbacks, guarded by a lock, and passes each
 * dispatched result to all of them. Adding, removing and clearing all lock the set. Dispatch
 * copies the set under the lock and then calls the callbacks without it, so a callback may add or
 * remove itself during dispatch.
 */
package unnamed

import android.content.Intent
import java.util.HashSet
import java.util.LinkedList

class ActivityResultDispatcher : ActivityHost {

    private val callbacks = HashSet<ActivityResultCallback>()

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 拷贝出来
        val work = LinkedList<ActivityResultCallback>()
        // Callbacks are called in HashSet iteration order, not in registration order.
        synchronized(callbacks) {
            work.addAll(callbacks)
        }

        val iterator = work.iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next()
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun clearAll() {
        synchronized(callbacks) {
            return callbacks.clear()
        }
    }

    override fun addCallback(callback: ActivityResultCallback) {
        synchronized(callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }
    }

    override fun removeCallback(callback: ActivityResultCallback) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }
}
