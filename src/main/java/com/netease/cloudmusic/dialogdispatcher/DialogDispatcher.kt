/*
 * Exposes one shared DispatchController to the whole process: screens call startDispatch and
 * stopDispatch as they appear and leave, and task classes are queued with enqueueTask or
 * enqueueTasks.
 */
package com.netease.cloudmusic.dialogdispatcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.DispatchHandler
import unnamed.FragmentGuard

object DialogDispatcher : DispatchHandler {
    private val controller = DispatchController()

    val instance: DialogDispatcher get() = this

    override fun startDispatch(activity: FragmentActivity, fragment: Fragment?) {
        controller.startDispatch(activity, fragment)
    }

    override fun stopDispatch(activity: FragmentActivity, fragment: Fragment?) {
        controller.stopDispatch(activity, fragment)
    }

    /**
     * Registers the class only if no task of that class is stored yet, whereas enqueueTasks
     * registers every class it is given.
     */
    fun enqueueTask(task: Class<out FragmentGuard>) {
        controller.startTask(task)
    }

    fun cancelAll() {
        controller.clearAll()
    }

    fun enqueueTasks(vararg tasks: Class<out FragmentGuard>) {
        controller.registerTasks(*tasks)
    }

    fun log(msg: String) {
        // Intentionally a no-op.
    }
}
