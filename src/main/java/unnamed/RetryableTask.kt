/*
 * Contract for a task that holds an optional MessageData and can be retried or cancelled.
 */
package unnamed

import android.annotation.SuppressLint

@SuppressLint("NoCommentError")
interface RetryableTask {
    fun retry(): Int
    fun cancel()
    fun set(task: MessageData?)
    fun get(): MessageData?
}
