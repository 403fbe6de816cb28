/*
 * Keeps ActionTask items in insertion order; addRunnable wraps a Runnable and its independent flag
 * into one task.
 */
package unnamed

class TaskQueue(val name: String, val cookie: Int) {

    /**
     * Stays null until the first addAction call creates it.
     */
    private var actions: MutableList<ActionTask>? = null

    fun addAction(action: ActionTask) {
        if (actions == null) {
            actions = ArrayList()
        }
        actions!!.add(action)
    }

    fun addRunnable(runnable: Runnable, independent: Boolean) {
        addAction(ActionTask(runnable, independent))
    }

}
