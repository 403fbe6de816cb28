/*
 * Launch-permission delegate that asks through a dialog whose title carries the app name and whose
 * content carries HeatUpVariant.label. The dialog is not cancelable, so only its positive or
 * negative button closes it. The positive button forwards to the grant listener and the negative
 * one to the reject listener, each passing the dialog's view, or null when the dialog is null.
 */
package com.netease.bae.app

import android.app.Activity
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.afollestad.materialdialogs.MaterialDialog
import com.netease.heatup.R

import unnamed.ClickListener
import unnamed.HeatUpVariant
import unnamed.LaunchPermissionDelegate
import unnamed.MaterialDialogHelper

@StabilityInferred(parameters = 0)
class PermissionRequestHelper(
    activity: Activity,
) : LaunchPermissionDelegate(activity) {
    override fun showPermissionRequest(
        grantListener: View.OnClickListener,
        rejectListener: View.OnClickListener
    ) {
        MaterialDialogHelper.create(activity)
            .title(
                activity.getString(
                    R.string.permission_permissionRequestTitle,
                    activity.getText(R.string.app_name)
                )
            )
            .content(activity.getString(R.string.permission_launchPermissionContent_1, HeatUpVariant.label))
            .positiveText(R.string.common_confirm)
            .negativeText(R.string.common_cancel)
            .cancelable(false)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog?) {
                    super.onPositive(dialog)
                    // Skipped once the activity is finishing, so neither listener runs against a
                    // closing screen.
                    if (!activity.isFinishing) {
                        grantListener.onClick(dialog?.view)
                    }
                }

                override fun onNegative(dialog: MaterialDialog?) {
                    super.onNegative(dialog)
                    if (!activity.isFinishing) {
                        rejectListener.onClick(dialog?.view)
                    }
                }
            })
            .build().show()
    }

    /**
     * Runs the listener at once on the calling thread, without showing any prompt.
     */
    override fun runListener(listener: ClickListener) {
        listener.onClick()
    }
}
