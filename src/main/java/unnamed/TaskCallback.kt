package unnamed

interface TaskCallback {
    /**
     * @property param objects transported by the task
     * @property taskName this task's name
     */
    data class TaskCallbackParam(val state : String, val taskName : String, val param : TaskParam) {
        /**
         * The empty companion lets extension functions be declared on TaskCallbackParam.Companion.
         */
        companion object
    }
    /**
     * Marker type for objects a task hands to its callback.
     */
    interface TaskParam
    fun onTaskCompleted(param : TaskCallbackParam)
}
