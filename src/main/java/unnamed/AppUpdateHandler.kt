/*
 * Runs an app-update check as a guarded step on the main activity. prepare asks a view model for
 * the update result, stores it and signals readiness. checkPermission then builds an update dialog
 * from that stored result. prepare must run before checkPermission so the result is set.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.update.AppUpdateDialog
import com.netease.appcommon.update.AppUpdateResult
import com.netease.appcommon.update.AppUpdateViewModel
import com.netease.bae.MainActivity

class AppUpdateHandler : FragmentGuard() {

    /**
     * Null until the first emission arrives; checkPermission passes it to newInstance as it is.
     */
    private var updateResult: AppUpdateResult? = null

    override fun getActivityClass(): Class<out FragmentActivity> = MainActivity::class.java

    override fun prepare(activity: FragmentActivity, handler: FragmentGuard.PreparedListener) {
        val viewModel = ViewModelProvider(activity).get(AppUpdateViewModel::class.java)
        // onPrepared fires on every emission of the update result, not only the first.
        viewModel.getUpdateResult().observe(activity) {
            updateResult = it
            handler.onPrepared()
        }
        viewModel.refresh()
    }

    override fun checkPermission(activity: FragmentActivity, handler: FragmentGuard.ResultCallback) {
        val dialog = AppUpdateDialog.newInstance(updateResult, activity)
        if (dialog == null) {
            // Both branches report true, so the update step never stops the flow. Without a dialog
            // it finishes at once, otherwise only once the dialog is dismissed.
            handler.onResult(true)
        } else {
            dialog.setDismissListener {
                handler.onResult(true)
            }
        }
    }
    
    override fun cancel() {
    }

    override fun dispose() {
    }
}
