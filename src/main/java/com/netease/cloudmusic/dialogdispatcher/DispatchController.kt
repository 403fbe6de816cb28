/*
 * Picks a FragmentGuard task for the screen most recently passed to startDispatch and walks it
 * through prepare and show. Tasks live in a TaskStore keyed by activity and fragment class.
 * dispatchCurrent finds a task and asks it to prepare; once it is prepared, showTask runs its
 * checkPermission step. When that step reports back, a dismissed task is cancelled and removed,
 * and dispatchCurrent runs again so the next task can follow. A task's ready flag is set between
 * each start and its callback, which blocks a second start in the meantime.
 */
package com.netease.cloudmusic.dialogdispatcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.DispatchHandler
import unnamed.FragmentGuard
import unnamed.FragmentRegistry

internal class DispatchController : DispatchHandler {
    private val taskStore: FragmentRegistry = TaskStore()
    /**
     * The task last found by dispatchCurrent, possibly null; stopDispatch tells it when its screen
     * goes away.
     */
    private var currentTask: FragmentGuard? = null

    /**
     * Set by startDispatch and cleared by stopDispatch; a callback that arrives after stopDispatch
     * finds activity null, and showTask stops.
     */
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    private fun dispatchCurrent() {
        val currentActClz = activity?.javaClass
        val currentFraClz = fragment?.javaClass
        val tag = buildTagKey(currentActClz, currentFraClz)
        val task = findTask(currentActClz, currentFraClz)

        if (task != null) {
            // A ready task is already preparing or showing, so nothing is started and currentTask
            // is left unchanged.
            if (task.isReady()) {
                DialogDispatcher.log("${task.javaClass.simpleName} in use")
                return
            } else {
                DialogDispatcher.log("${task.javaClass.simpleName} find called, currentActClz=$currentActClz, currentFraClz=$currentFraClz")
                activity?.let { task.onVisibilityChanged(true, it, fragment) }

                val currentAct = activity
                if (currentAct != null) {
                    // Marked ready while prepare runs so another dispatchCurrent cannot start it
                    // twice; onPrepared clears the flag so that showTask's own ready check passes.
                    task.setReady(true)
                    DialogDispatcher.log("${task.javaClass.simpleName} checkPrepared")
                    task.prepare(currentAct, object : FragmentGuard.PreparedListener {
                        override fun onPrepared() {
                            DialogDispatcher.log("${task.javaClass.simpleName} onPrepared called")
                            task.setReady(false)
                            showTask(task, tag)
                        }
                    })
                }
            }
        }
        currentTask = task
    }

    private fun buildTagKey(actClz: Class<*>?, fraClz: Class<*>?): String {
        // canonicalName is null for anonymous and local classes, which then fall back to TAG_ALL.
        // For example, activity x.Home with no fragment gives "x.Home#All#", and no activity or
        // fragment gives "All#All#".
        val actKey = actClz?.canonicalName ?: TAG_ALL
        val fraKey = (fraClz?.canonicalName ?: TAG_ALL)
        return "$actKey#$fraKey#"
    }

    // Checks the global tag first, then the activity tag, then the activity and fragment tag.
    private fun findTask(actClz: Class<*>?, fraclz: Class<*>?): FragmentGuard? {
        taskStore[buildTagKey(null, null)]?.let { return it }
        taskStore[buildTagKey(actClz, null)]?.let { return it }
        return taskStore[buildTagKey(actClz, fraclz)]
    }

    private fun showTask(task: FragmentGuard, tag: String) {
        val currentAct = activity ?: return
        // The key is rebuilt from the task's own classes, the same key registerTasks stored it
        // under, so the removal below reaches the right list.
        val record = buildTagKey(task.getActivityClass(), task.getFragmentClass())
        if (!task.isReady()) {
            if (task.isActivityMatching(currentAct, fragment)) {
                task.setReady(true)
                // When the result arrives, the ready flag is cleared. A dismissed task is
                // cancelled and taken out of the store, since TaskStore.put removes it, and then
                // dispatchCurrent looks for the next task.
                task.checkPermission(currentAct, object : FragmentGuard.ResultCallback {
                    override fun onResult(dismissed: Boolean) {
                        DialogDispatcher.log("${task.javaClass.simpleName} onDismiss called")
                        task.setReady(false)
                        if (dismissed) {
                            task.cancel()
                            taskStore.put(record, task)
                        }
                        dispatchCurrent()
                    }
                })
            }
        }
    }

    override fun startDispatch(activity: FragmentActivity, fragment: Fragment?) {
        this.activity = activity
        this.fragment = fragment
        DialogDispatcher.log("startDispatch called, currentActClz=${activity.javaClass}, currentFraClz=${this.fragment?.javaClass}")
        dispatchCurrent()
    }

    override fun stopDispatch(activity: FragmentActivity, fragment: Fragment?) {
        DialogDispatcher.log("stopDispatch called")
        this.activity = null
        this.fragment = null
        // Only tells the current task it is hidden when it matches the screen being left.
        if (currentTask?.isActivityMatching(activity, fragment) == true) {
            currentTask?.onVisibilityChanged(false, activity, fragment)
        }
    }

    /**
     * 按需加载
     */
    fun startTask(task: Class<out FragmentGuard>) {
        // A class already stored under any tag is not added again.
        if (!taskStore.contains(task)) {
            registerTasks(task)
        }
    }

    fun registerTasks(vararg tasks: Class<out FragmentGuard>) {
        // Each class is created through its no-argument constructor and stored under the key of
        // its own activity and fragment class. Walking from the last argument to the first means
        // that, among tasks of equal priority, the first argument ends up last in the sorted list
        // and TaskStore.get returns it first.
        for (index in tasks.count() - 1 downTo 0) {
            val task = createTask(tasks[index])
            val tag = buildTagKey(task.getActivityClass(), task.getFragmentClass())
            taskStore.putIfAbsent(tag, task)
            task.dispose()
        }
    }

    private fun createTask(taskClz: Class<out FragmentGuard>): FragmentGuard {
        return taskClz.newInstance()
    }

    fun clearAll() {
        // Cancels every stored task and empties the store.
        taskStore.clear()
    }

    private companion object {
        const val TAG_ALL = "All"
    }
}
