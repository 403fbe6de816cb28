/*
 * Router handler that accepts every URI and shows the task-complete dialog. Inside a
 * DialogWrapperActivity it shows the dialog with the task and coin query parameters. It finishes
 * that activity when the dialog is dismissed. From any other context it starts
 * DialogWrapperActivity with the same URI string. Progress 200 is reported in both cases.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.bae.user.task.TaskCompleteDialog
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler

@StabilityInferred(parameters = 0)
class TaskCompleteRouteHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context: Context = request.context
        if (context is DialogWrapperActivity) {
            // Query parameters that are absent from the URI go into the bundle as null.
            val taskDialog: CommonDialogFragment? = (context as FragmentActivity).showDialog(
                TaskCompleteDialog::class.java,
                bundleOf(
                    "TASK_NAME" to request.uri.getQueryParameter("task"),
                    "TASK_COIN" to request.uri.getQueryParameter("coin")
                )
            ) as TaskCompleteDialog?
            taskDialog?.setDismissListener {
                // The context is known to be a DialogWrapperActivity here, which makes the cast in
                // finishOnDismiss hold.
                finishOnDismiss(context, it)
            }
        } else {
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        callback.onProgress(200)
    }

    private fun finishOnDismiss(context: Context, di: DialogInterface) {
        (context as DialogWrapperActivity).finish()
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
