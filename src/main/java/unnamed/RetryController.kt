/*
 * Null-safe wrapper over an optional RetryableTask that delegates every call to it. Without a
 * task, the count reads 0, the result is null, and the other calls do nothing.
 */
package unnamed

import android.annotation.SuppressLint

@SuppressLint("NoCommentError")
class RetryController(
    private var retryStrategy: RetryableTask? = null
) {

    fun getRetryCount(): Int {
        return retryStrategy?.retry() ?: 0
    }

    fun cancelRetry() {
        retryStrategy?.cancel()
    }


    fun getRetryResult():  MessageData? {
        return retryStrategy?.get()
    }

    fun setResult(item:  MessageData?) {
        retryStrategy?. set(item)
    }
}
