/*
 * Holds the flow on MainActivity's first tab until the home model's refresh signal settles after a
 * triggered refresh. prepare completes at once. On other tabs, or in other activities,
 * checkPermission grants immediately.
 */
package com.netease.bae.main.dialogtask

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.MainActivity
import com.netease.bae.home.impl.repo.HomeViewModel
import unnamed.FragmentGuard

class TabGuideDialogTask : FragmentGuard() {

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        handler.onPrepared()
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        if (activity is MainActivity) {
            val model = ViewModelProvider(activity).get(HomeViewModel::class.java)
            if (activity.currentTabIndex == 0) {
                model.triggerRefreshSignal()
                // The observer is bound to the activity's lifecycle, so it also stops if the
                // activity is destroyed before the signal settles.
                model.refreshSignal.observe(activity, TabGuideObserver(handler, model))
            } else {
                handler.onResult(true)
            }
            return
        }
        handler.onResult(true)
    }

    override fun cancel() {

    }

    override fun dispose() {

    }

    private class TabGuideObserver(
        private val handler: ResultCallback,
        private val model: HomeViewModel
    ) : Observer<Boolean> {
        override fun onChanged(it: Boolean?) {
            // True values are waited out; false or null grants and unregisters, so the handler
            // fires only once.
            if (it != true) {
                handler.onResult(true)
                model.refreshSignal.removeObserver(this)
            }
        }
    }
}
