/*
 * Requests runtime permissions as a dialog task and starts location updates through
 * BackgroundViewModel once the location request finishes. prepare does its work only on the first
 * call for each instance: it stores the activity-scoped view model and, below Android Q, asks for
 * READ_PHONE_STATE before calling onPrepared. checkPermission then asks for LOCATIONS and, whether
 * that is granted or cancelled, schedules location updates and reports true.
 */
package com.netease.bae.main.dialogtask

import android.Manifest
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.permission.BaePermission
import com.netease.bae.backgroundjob.viewmodel.BackgroundViewModel
import com.netease.cloudmusic.utils.CompatibleUtils
import unnamed.FragmentGuard
import unnamed.OnActionCallback

@StabilityInferred(parameters = 0)
class PermissionDialogTask : FragmentGuard() {

    /**
     * Guards prepare so the view model lookup and the phone-state request happen only on the first
     * call.
     */
    private var prepared: Boolean = false
    private var viewModel: BackgroundViewModel? = null
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        if (prepared) {
            handler.onPrepared()
            return
        }
        prepared = true
        viewModel = ViewModelProvider(activity)[BackgroundViewModel::class.java]
        // From Q upward the phone-state request is skipped entirely.
        if (CompatibleUtils.isQAndUp()) {
            handler.onPrepared()
        } else {
            BaePermission.requestPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE,
                object : OnActionCallback {
                    override fun onCancel() {
                        handler.onPrepared()
                    }

                    override fun onSuccess() {
                        handler.onPrepared()
                    }
                })
        }
    }

    override fun checkPermission(
        activity: FragmentActivity,
        handler: ResultCallback
    ) {
        // If prepare never ran, viewModel is null and the task reports true without asking for
        // anything.
        viewModel?.run {
            BaePermission.requestPermission(activity,
                "LOCATIONS", object : OnActionCallback {
                    override fun onCancel() {
                        scheduleRefresh()
                        handler.onResult(true)
                    }

                    override fun onSuccess() {
                        scheduleRefresh()
                        handler.onResult(true)
                    }
                })
        } ?: let {
            handler.onResult(true)
        }
    }

    private fun scheduleRefresh() {
        // Runs on the main looper 500 ms later and reads viewModel at that moment, not when
        // scheduled.
        mainHandler.postDelayed({
            viewModel?.startLocationUpdates()
        }, 500)
    }

    override fun getPriority(): Int {
        return 1000
    }


    override fun cancel() {

    }

    override fun dispose() {

    }
}
