/*
 * Keeps, per task id, an ordered list of weak references to activities: resuming moves an activity
 * to the end and destroying removes it, so order follows the latest resume. ComponentTrimmer reads
 * the same taskStacks to choose which activities to finish. Cleared references are pruned whenever
 * a task's list is walked on resume or destroy.
 */
package com.netease.cloudmusic.core.activitytrimmer

import android.app.Activity
import android.app.Application
import android.util.SparseArray
import java.lang.ref.WeakReference

/**
 * 追踪栈内相同类型 Activity 实例，当栈内已存在三个以上相同实例时 finish 索引最小的实例
 * [taskStacks] 维护根据 taskId 管理的保存有所有 Activity 的容器
 */
internal object ActivityStackTracker {

    private val callbacks = ActivityLifecycleForwarder()

    /**
     * Index 0 of each list is the oldest tracked entry and the last is the most recently resumed.
     */
    val taskStacks = SparseArray<ArrayList<WeakReference<Activity>>>()

    private fun trackActivity(activity: Activity) {
        val stack = taskStacks.get(activity.taskId)
        if (stack == null) {
            taskStacks.put(activity.taskId, arrayListOf(WeakReference(activity)))
        } else {
            var sameActivityTotal = 0
            var minIndexActivity: Activity? = null
            stack.iterator().run {
                while (hasNext()) {
                    val pointTo = next().get()
                    // Dropping the activity's own earlier entry keeps one entry per instance and
                    // stops it from counting as its own duplicate.
                    if (pointTo == null || pointTo == activity) {
                        remove()
                        continue
                    }
                    if (pointTo.javaClass.name == activity.javaClass.name) {
                        // Only the first match is kept. Example: a list holds A1, A2 and A3 of one
                        // class and A4 resumes, so the count reaches 3 and A1 is finished after A4
                        // is appended. If A2 resumes again instead, only A1 and A3 are counted and
                        // nothing finishes.
                        if (sameActivityTotal == 0) {
                            minIndexActivity = pointTo
                        }
                        sameActivityTotal++
                    }
                }
            }
            stack.add(WeakReference(activity))

            if (ActivityTrimmer.enable && sameActivityTotal >= 3) {
                minIndexActivity?.finish()
            }
        }
    }

    private fun untrackActivity(activity: Activity) {
        taskStacks.get(activity.taskId)?.run {
            iterator().run {
                while (hasNext()) {
                    val pointTo = next().get()
                    if (pointTo == null || pointTo == activity) {
                        remove()
                    }
                }
            }
        }
    }

    fun hasActivity(className: String): Boolean {
        with(ActivityTrimmer) {
            taskStacks.forEach {
                it.forEach { weakRef ->
                    val activity = weakRef.get()
                    if (activity != null) {
                        if (activity.javaClass.name == className)
                            return true
                    }
                }
            }
        }
        return false
    }

    fun handleResumed(activity: Activity) {
        trackActivity(activity)
    }

    fun handleDestroyed(activity: Activity) {
        untrackActivity(activity)
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}
