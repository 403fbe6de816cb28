/*
 * Accepts Runnable tasks along with a strict flag, and reports whether the runner is busy.
 */
package unnamed

interface TaskRunner2 {

    fun postTask(task: Runnable, strict: Boolean)

    fun isBusy(): Boolean
}
