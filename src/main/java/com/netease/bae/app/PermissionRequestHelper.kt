package com.netease.bae.app

import android.app.Activity
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.afollestad.materialdialogs.h
import com.netease.heatup.R

import unnamed.ClickListener
import unnamed.HeatUpVariant
import unnamed.LaunchPermissionDelegate
import unnamed.MaterialDialogHelper

@StabilityInferred(parameters = 0)
class PermissionRequestHelper(
    activity: Activity,
) : LaunchPermissionDelegate(activity) {
    /**
     * Shows the launch permission dialog. The title and body both include the app's name or label.
     */
    override fun showPermissionRequest(
        grantListener: View.OnClickListener,
        rejectListener: View.OnClickListener
    ) {
        MaterialDialogHelper.createBuilder(activity)
            .C(
                activity.getString(
                    R.string.permission_permissionRequestTitle,
                    activity.getText(com.bun.miitmdid.R.string.app_name)
                )
            )
            .i(activity.getString(R.string.permission_launchPermissionContent_1, HeatUpVariant.getLabel()))
            .x(R.string.common_confirm)
            .q(R.string.common_cancel)
            .g(false)
            .e(object : h.e() {
                // The grant callback is skipped once the activity is finishing. The view passed on
                // may be null when the dialog is null.
                override fun e(dialog: h?) {
                    super.e(dialog)
                    if (!activity.isFinishing) {
                        grantListener.onClick(dialog?.r())
                    }
                }

                // The reject callback is skipped the same way once the activity is finishing.
                override fun c(dialog: h?) {
                    super.c(dialog)
                    if (!activity.isFinishing) {
                        rejectListener.onClick(dialog?.r())
                    }
                }
            })
            .d().show()
    }

    /**
     * The listener runs at once, on the calling thread.
     */
    override fun runListener(listener: ClickListener) {
        listener.onClick()
    }
}
