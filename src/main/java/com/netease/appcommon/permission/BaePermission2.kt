/*
 * Builds two kinds of non-cancelable permission dialogs, each titled with the app name and
 * offering a grant button and a reject button. In the request flow, grant starts the caller's
 * Cancellable and reject cancels it. In the settings flow, grant opens this app's system details
 * page and then notifies the listener, while reject only notifies it. Each plain variant looks up
 * the default reject label from resources and delegates to its WithCancel counterpart, which
 * builds and shows the dialog.
 */
package com.netease.appcommon.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.Cancellable
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.StringResourceIds4
import unnamed.StyledTextItem
import unnamed.TitleItem

class BaePermission2 {

    /**
     * Named companion, so callers reach these functions through the class without an instance.
     */
    companion object Dialogs {
        fun showRequestDialog(
            activity: FragmentActivity,
            content: String,
            request: Cancellable
        ) {
            // Default negative label; callers that need a different label call
            // showRequestDialogWithCancel directly.
            val rejectText =
                activity.resources.getString(StringResourceIds4.permission_permissionReject)

            showRequestDialogWithCancel(activity, content, rejectText, request)
        }

        fun showRequestDialogWithCancel(
            activity: FragmentActivity,
            content: String,
            cancelText: String,
            request: Cancellable
        ) {
            // The dialog is marked not cancelable, so the outcome is meant to come from one of the
            // two buttons.
            AlertDialogBuilder(activity)
                .setTitle(TitleItem(
                    text = activity.getString(
                        StringResourceIds4.permission_permissionRequestTitle,
                        activity.getText(StringResourceIds4.app_name)
                    )
                ))
                .setContent(StyledTextItem(content))
                .setPositiveButton(ActionTextItem(
                    stringRes = StringResourceIds4.permission_permissionGrant,
                    onClick = {
                        if (!activity.isFinishing) {
                            // If the activity is already finishing, neither start nor cancel is
                            // called, so the request is left untouched.
                            request.start()
                        }
                    }
                ))
                .setNegativeButton(ActionTextItem(
                    content = cancelText,
                    onClick = {
                        request.cancel()
                    }
                ))
                .setCancelable(false).show()
        }

        /**
         * 弹框:权限申请，引导用户去打开设置页
         *
         * @param activity activity
         * @param content  提示信息显示内容
         * @param listener 点击任一按钮后的回调
         */
        fun showPermissionDialog(
            activity: FragmentActivity,
            content: String,
            listener: MaterialDialog.ButtonCallback?
        ) {
            val rejectText =
                activity.getString(StringResourceIds4.permission_permissionReject)

            showPermissionDialogWithCancel(activity, content, rejectText, listener)
        }

        /**
         * Callers pass a plain action; it runs after either button, as ButtonCallback.onAny does.
         */
        fun showPermissionDialog(activity: FragmentActivity, content: String, listener: () -> Unit) {
            // Adapts a lambda into a ButtonCallback; onAny fires for both buttons, and here it
            // always receives a null dialog.
            showPermissionDialog(activity, content, object : MaterialDialog.ButtonCallback() {
                override fun onAny(dialog: MaterialDialog?) = listener()
            })
        }

        fun showPermissionDialogWithCancel(
            activity: FragmentActivity,
            content: String,
            cancelText: String,
            listener: MaterialDialog.ButtonCallback?
        ) {
            AlertDialogBuilder(activity)
                .setTitle(TitleItem(
                    text = activity.getString(
                        StringResourceIds4.permission_permissionRequestTitle,
                        activity.getText(StringResourceIds4.app_name)
                    )
                ))
                .setContent(StyledTextItem(content))
                .setPositiveButton(ActionTextItem(
                    stringRes = StringResourceIds4.permission_permissionGrant,
                    onClick = {
                        runCatching {
                            // runCatching swallows any exception from building or starting this
                            // intent, so the listener below is still notified.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // NEW_TASK lets the settings screen open as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // A "package:" URI naming this app makes the details page show this
                            // app's own settings.
                            val uri = Uri.parse("package:" + activity.packageName)
                            intent.setData(uri)
                            activity.startActivity(intent)
                        }
                        listener?.onAny(null)
                    }
                ))
                .setNegativeButton(ActionTextItem(
                    content = cancelText,
                    onClick = {
                        listener?.onAny(null)
                    }
                ))
                .setCancelable(false).show()
        }
    }
}
