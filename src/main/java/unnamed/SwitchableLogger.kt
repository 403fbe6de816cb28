package unnamed

/**
 * Forwards task-completed events to a settable delegate, dropping them while none is set.
 */
object SwitchableLogger : NoOpHandler() {
    private var delegate: TaskCallback? = null
    override fun onTaskCompleted(param: TaskCallback.TaskCallbackParam) {
        delegate?.onTaskCompleted(param)
    }

    fun setDelegate(delegate: TaskCallback?) {
        this.delegate = delegate
    }
}
