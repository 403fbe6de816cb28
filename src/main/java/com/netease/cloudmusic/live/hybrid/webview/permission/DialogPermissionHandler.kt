/*
 * Provides the user-facing side of a permission request: modal dialogs for the rationale and
 * never-ask-again cases, a toast on denial, and nothing on grant. The rationale dialog drives the
 * Cancellable request: its positive button starts the request and its negative button cancels it.
 * The never-ask-again dialog can send the user to this app's settings page and then calls done.
 * Every text inserts the app name or the permission names joined by PermissionNames.
 */
package com.netease.cloudmusic.live.hybrid.webview.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.afollestad.materialdialogs.MaterialDialog
import com.netease.cloudmusic.live.R
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.Cancellable
import unnamed.MaterialDialogHelper
import unnamed.PermissionNames
import unnamed.PermissionRequestHandler

open class DialogPermissionHandler(
  private val context: Context
) : PermissionRequestHandler {

  /**
   * Looked up from resources on every access rather than stored.
   */
  private val appName: String
    get() = context.getString(R.string.app_name)

  override fun handleResult(permissions: List<String>, onResult: (Boolean) -> Unit) {
    // Always approves, so PermissionRequester goes on to check or request the permissions.
    onResult(true)
  }

  /**
   * The negative button only finishes. The positive button opens this app's system settings page and then
   * finishes.
   */
  override fun handleNeverAskAgain(permissions: List<String>, done: (() -> Unit)?) {
    MaterialDialogHelper.create(context)
      .title(
        context.getString(
          R.string.permission_permissionRequestTitle,
          appName
        )
      )
      .content(
        context.getString(
          R.string.permission_permissionNeverAskAgainHint,
          appName,
          PermissionNames.join(permissions)
        )
      )
      .positiveText(R.string.permission_permissionGrant)
      .negativeText(R.string.permission_permissionReject)
      .cancelable(false)
      .callback(object : MaterialDialog.ButtonCallback() {
        override fun onNegative(dialog: MaterialDialog) {
          super.onNegative(dialog)
          // done may be null, in which case the dialog just closes.
          done?.invoke()
        }

        override fun onPositive(dialog: MaterialDialog) {
          super.onPositive(dialog)
          val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          // NEW_TASK lets the settings screen start from a context that is not an Activity, such
          // as the application context.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          // The package: URI selects this app's own details page.
          intent.data = Uri.parse("package:" + context.packageName)
          context.startActivity(intent)
          done?.invoke()
        }
      })
      .show()
  }

  override fun showRationale(
    request: Cancellable,
    permissions: List<String>
  ) {
    // The dialog is not cancelable, so the user must press a button and the request is always
    // either started or cancelled.
    MaterialDialogHelper.create(context)
      .title(
        context.getString(
          R.string.permission_permissionRequestTitle,
          appName
        )
      )
      .content(
        context.getString(
          R.string.permission_permissionRationaleHint,
          appName,
          PermissionNames.join(permissions)
        )
      )
      .positiveText(R.string.permission_permissionGrant)
      .negativeText(R.string.permission_permissionReject)
      .cancelable(false)
      .callback(object : MaterialDialog.ButtonCallback() {
        override fun onNegative(dialog: MaterialDialog) {
          super.onNegative(dialog)
          // The system permission prompt is never shown on this path.
          request.cancel()
        }

        override fun onPositive(dialog: MaterialDialog) {
          super.onPositive(dialog)
          // In PermissionRequester, start() calls requestPermissions with the request code stored
          // for this request.
          request.start()
        }
      })
      .show()
  }

  override fun onDenied(permissions: List<String>) {
    // The toast names the denied permissions but not the app.
    ToastHelper.showToast(
      context.getString(
        R.string.permission_permissionDeniedHint,
        PermissionNames.join(permissions)
      )
    )
  }

  /**
   * A grant needs no UI here.
   */
  override fun onGranted() {

  }

}
