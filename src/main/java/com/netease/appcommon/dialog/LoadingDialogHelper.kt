/*
 * Keeps at most one non-cancelable loading dialog per activity class, and dismisses it on request
 * or when the callback passed to activity.attach runs.
 */
package com.netease.appcommon.dialog

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.ui.LoadingDialog
import com.netease.cloudmusic.utils.attach

object LoadingDialogHelper {
    private val dialogs = ArrayMap<String, LoadingDialog>()

    fun dismissDialog(activity: FragmentActivity) {
        val key = activity::class.java.name
        dialogs.remove(key)?.dismiss()
    }

    fun showDialog(
        activity: FragmentActivity,
        text: String
    ) {
        val dialog = LoadingDialog(
            activity,
            text
        ).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        val key = activity::class.java.name
        // put returns the dialog previously stored under this class name, which is dismissed so a
        // second call replaces it rather than stacking.
        dialogs.put(key, dialog)?.dismiss()
        activity.attach {
            dialogs.remove(key)?.dismissWithoutAnimation()
        }
        dialog.show()
    }
}
