/*
 * Builds the permission-request dialog and the denial toast from string resources.
 * showPermissionDialog supplies the default reject text and hands off to showDialog. showDialog
 * builds a dialog that cannot be cancelled and whose title embeds the app name.
 * PermissionRequestCallback maps the negative button to request.cancel() and the positive button
 * to request.start().
 */
package com.netease.cloudmusic.core.permission

import android.app.Activity
import android.content.Context

import androidx.annotation.StringRes

import com.afollestad.materialdialogs.MaterialDialog
import com.netease.cloudmusic.utils.ToastHelper

import unnamed.Cancellable
import unnamed.MaterialDialogHelper
import unnamed.StringIds

/**
 * 权限相关提示框
 */
class PermissionDialogs {

    companion object {

        /**
         * 显示权限申请 Dialog，取消按钮使用默认的拒绝文案
         */
        @JvmStatic
        fun showPermissionDialog(activity: Activity, content: String, request: Cancellable) {
            // The stock reject wording becomes the negative button text.
            val string = activity.resources.getString(StringIds.permission_permissionReject)
            showDialog(activity, content, string, request)
        }

        fun showDialog(
                activity: Activity,
                content: String,
                cancelText: String,
                request: Cancellable
        ) {
            // cancelable(false) blocks dismissal by the back key or an outside tap, so the dialog
            // closes through one of its buttons.
            MaterialDialogHelper.create(activity)
                    .title(activity.getString(StringIds.permission_permissionRequestTitle, activity.getText(StringIds.app_name)))
                    .content(content)
                    .positiveText(StringIds.permission_permissionGrant)
                    .negativeText(cancelText)
                    .cancelable(false)
                    .callback(PermissionRequestCallback(activity, request))
                    .show()
        }

        /**
         * Dialog 点击监听
         */
        private class PermissionRequestCallback(private val activity: Activity, private val request: Cancellable) :
            MaterialDialog.ButtonCallback() {

            override fun onNegative(dialog: MaterialDialog) {
                super.onNegative(dialog)
                request.cancel()
            }

            override fun onPositive(dialog: MaterialDialog) {
                super.onPositive(dialog)
                // When the activity is finishing, the tap is ignored and neither start() nor
                // cancel() is called on the request.
                if (!activity.isFinishing) {
                    request.start()
                }
            }
        }

        /**
         * 默认的权限申请被拒绝后的 Toast 提示。
         */
        @JvmStatic
        fun showPermissionDeniedToast(context: Context, @StringRes permissionNameResId: Int) {
            // The permission name is resolved first and passed as the format argument of the hint
            // string.
            ToastHelper.showToast(
                context.getString(
                    StringIds.onPermissionDeniedHint,
                    context.getString(permissionNameResId)
                )
            )
        }
    }
}
