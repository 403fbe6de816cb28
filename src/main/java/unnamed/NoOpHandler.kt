/*
 * Open task callback that ignores completion; subclasses may override onTaskCompleted.
 */
package unnamed

open class NoOpHandler : TaskCallback {

    override fun onTaskCompleted(param: TaskCallback.TaskCallbackParam) {
    }

}
