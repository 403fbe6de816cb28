/*
 * Shows a notification-permission prompt over the session list screen, driven by the status codes
 * that SessionPermissionShowViewModel emits. prepare finds the session fragment (V3 or the older
 * one, chosen by SessionV2Config) and observes that view model's countdown LiveData. Codes 0, 1
 * and -1 update the shared dialog and pending fields and report prepared. checkPermission runs
 * after that and builds the image dialog only when code 1 has set pending. Every result it reports
 * is true, either at once or when the dialog is dismissed, and dismissal also records a close on
 * the same fragment-scoped view model.
 */
package com.netease.bae.message.impl.session2.dialogs

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.dialog.BaeDialog
import com.netease.appcommon.dialog.ActionButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.openNotificationSettings
import com.netease.bae.message.impl.session2.SessionFragment
import com.netease.bae.message.impl.session2.SessionPermissionShowViewModel
import com.netease.bae.message.impl.session2.v3.SessionListFragmentV3
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.ColorRes2
import unnamed.ImageDialogBuilder
import unnamed.DialogButtonConfig
import unnamed.DialogHolder
import unnamed.FragmentFinder
import unnamed.FragmentGuard
import unnamed.FragmentGuard.PreparedListener
import unnamed.FragmentGuard.ResultCallback
import unnamed.SessionV2Config
import unnamed.StringResources3
import unnamed.StyledTextItem
import unnamed.TitleItem

class NotificationGuideDialog : FragmentGuard() {

    /**
     * The dialog last shown, kept so that status code 0 can dismiss it; cancel and code -1 drop
     * the reference without dismissing it.
     */
    private var dialog: BaeDialog? = null
    /**
     * Set only when prepare finds a session fragment; onDialogDismissed uses it to reach the same
     * view model instance that prepare observed.
     */
    private var hostFragment: Fragment? = null
    /**
     * Becomes true only on status code 1; checkPermission shows the dialog only while it is true.
     */
    private var pending = false

    override fun dispose() = Unit

    /**
     * Button action that opens the notification settings for the captured activity; the dialog
     * holder argument is ignored.
     */
    class OpenSettingsAction(private val activity: FragmentActivity) :
        (DialogHolder) -> Unit {
        override fun invoke(holder: DialogHolder) {
            openNotificationSettings(activity)
        }
    }

    override fun getActivityClass(): Class<out FragmentActivity> =
        MainActivity::class.java

    /**
     * When no session fragment is found, prepared is reported at once, no observer is attached,
     * and pending keeps its current value.
     */
    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        val fragment: Fragment? = if (SessionV2Config.isSessionV2Enabled()) {
            FragmentFinder.findFragment(activity, SessionListFragmentV3::class.java)
        } else {
            FragmentFinder.findFragment(activity, SessionFragment::class.java)
        }

        if (fragment != null) {
            hostFragment = fragment
            val viewModel =
                ViewModelProvider(fragment).get(SessionPermissionShowViewModel::class.java)
            observeResult(fragment, viewModel, handler)
        } else {
            handler.onPrepared()
        }
    }


    /**
     * Clears the pending flag, so a later checkPermission reports true at once without building a
     * dialog.
     */
    override fun cancel() {
        dialog = null
        pending = false
    }

    /**
     * Chosen by the same flag as in prepare, so both methods target the same fragment class.
     */
    override fun getFragmentClass(): Class<out Fragment> {
        return if (SessionV2Config.isSessionV2Enabled()) {
            return SessionListFragmentV3::class.java
        } else {
            SessionFragment::class.java
        }
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        if (!pending) {
            handler.onResult(true)
            return
        }

        val newDialog = ImageDialogBuilder(activity)
            .addButton(
                ActionButton(
                    onClick = OpenSettingsAction(activity),
                    stringRes = StringResources3.messageHome_goOpenNotification,
                    colorRes = ColorRes2.white_100,
                )
            )
            .setCancelable(true)
            .setImageUrl("https://cdn.example/images/messageopenpush.png")
            .setTitle(TitleItem(textRes = StringResources3.messageHome_openNotificationTitle))
            .setContent(StyledTextItem(textRes = StringResources3.messageHome_openNotificationContent))
            .setClose(DialogButtonConfig(close = true))

        // DialogHelper.show may return null; in that case the result is reported immediately and
        // no dismiss listener is attached.
        val showDialog = DialogHelper.show(newDialog)
        this.dialog = showDialog
        if (showDialog == null) {
            handler.onResult(true)
            return
        }

        // Overrides the builder's setCancelable(true) on the instance that was actually shown.
        showDialog?.isCancelable = false
        // The result is delivered only on dismiss, so the caller waits until the user closes the
        // dialog. If show returns null, the result is reported at once.
        showDialog?.setDismissListener {
            onDialogDismissed(handler, it)
        }
    }

    private fun observeResult(
        fragment: Fragment, viewModel: SessionPermissionShowViewModel,
        handler: PreparedListener
    ) {
        // Bound to the fragment's view lifecycle, and each emission of 0, 1 or -1 calls onPrepared
        // again, so the handler can be called more than once.
        viewModel.getCountdownLive().observe(fragment.viewLifecycleOwner) {
            onDialogResult(handler, it)
        }
    }

    private fun onDialogResult(
        handler: PreparedListener,
        statusCode: Int?
    ) {
        // For example, 1 sets pending, so the next checkPermission shows the dialog. 0 then
        // dismisses that dialog and clears pending. -1 forgets the dialog without dismissing it.
        // Null and any other code change nothing and do not report prepared.
        when (statusCode) {
            0 -> {
                (dialog as CommonDialogFragment?)?.dismiss()
                pending = false
                handler.onPrepared()
            }
            1 -> {
                pending = true
                handler.onPrepared()
            }
            -1 -> {
                dialog = null
                pending = false
                handler.onPrepared()
            }
            else -> {}
        }
    }

    private fun onDialogDismissed(
        handler: ResultCallback,
        di: DialogInterface
    ) {
        // The result is reported before the close is recorded; the DialogInterface argument is not
        // used.
        handler.onResult(true)
        hostFragment?.let { fragment ->
            val viewModel =
                ViewModelProvider(fragment).get(SessionPermissionShowViewModel::class.java)
            viewModel.recordClose()
        }
    }
}
