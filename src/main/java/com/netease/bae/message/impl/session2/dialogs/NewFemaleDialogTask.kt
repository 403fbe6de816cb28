/*
 * Shows a one-time reward dialog to users whose profile is female, as a FragmentGuard step tied to
 * MainActivity. prepare checks the profile and a per-user preference flag, finds the session list
 * fragment (V3 or older, by config) and loads NewFemaleRet through its view model. Every path of
 * prepare ends in onPrepared. checkPermission then shows the dialog only when both the reward
 * credit and the message count are present. It sets the flag so later prepare calls skip loading,
 * and reports its result once the dialog is dismissed.
 */
package com.netease.bae.message.impl.session2.dialogs

import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.H5Config
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.session2.NewFemaleRet
import com.netease.bae.message.impl.session2.NewFemaleViewModel
import com.netease.bae.message.impl.session2.SessionFragment
import com.netease.bae.message.impl.session2.v3.SessionListFragmentV3
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ActionEvent
import unnamed.DialogBuilder
import unnamed.FragmentFinder
import unnamed.FragmentGuard
import unnamed.PopupConfig
import unnamed.PreferenceProvider
import unnamed.RoundedImageHolder
import unnamed.RouteRequest
import unnamed.SessionV2Config
import unnamed.StringResources3
import unnamed.TextButtonItem

class NewFemaleDialogTask : FragmentGuard() {
    /**
     * Filled by prepare's onData callback and read by checkPermission. Null means there is nothing
     * to show.
     */
    private var newFemaleRet: NewFemaleRet? = null

    /**
     * Keyed by user id, so each account gets its own shown-once flag. The user id is read once,
     * when the task is built.
     */
    private val taskKey = "${Session.instance.userId}_NewFemaleDialogTask"

    override fun prepare(ctx: FragmentActivity, listener: FragmentGuard.PreparedListener) {
        if (Session.instance.getProfile()?.isFemale == true
            && !PreferenceProvider.instance.getBoolean(taskKey, false)
        ) {
            // Must pick the same fragment class as getFragmentClass, because the view model is
            // obtained from this fragment.
            val contactFragment: Fragment? = if (SessionV2Config.isSessionV2Enabled()) {
                FragmentFinder.findFragment(ctx, SessionListFragmentV3::class.java)
            } else {
                FragmentFinder.findFragment(ctx, SessionFragment::class.java)
            }
            if (contactFragment != null) {
                val vm = ViewModelProvider(contactFragment).get(NewFemaleViewModel::class.java)
                // Both callbacks call onPrepared, so a failed load still reports prepared, with
                // newFemaleRet left null.
                vm.loadNewFemales().observeForeverDefault(
                    false,
                    false,
                    onError = {
                        listener.onPrepared()
                    },
                    onData = { _, data ->
                        newFemaleRet = data
                        listener.onPrepared()
                    }
                )
            } else {
                listener.onPrepared()
            }
        } else {
            listener.onPrepared()
        }
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return if (SessionV2Config.isSessionV2Enabled()) {
            SessionListFragmentV3::class.java
        } else {
            SessionFragment::class.java
        }
    }

    override fun checkPermission(ctx: FragmentActivity, callback: FragmentGuard.ResultCallback) {
        val vm = newFemaleRet
        // Missing data, or an empty credit or count string, means no dialog. In that case the
        // result is reported at once as true.
        if (vm == null || vm.rewardCredit.isNullOrEmpty() || vm.msgCount.isNullOrEmpty()) {
            callback.onResult(true)
        } else {
            // msgCount is placed into the resource string's format placeholder.
            val msg = getResString(StringResources3.message_newFemaleMessageCount).format(vm.msgCount)
            return run {
                // The flag is set before the dialog is built, so even if build returns null the
                // dialog is not tried again for this user.
                PreferenceProvider.instance.putBoolean(taskKey, true)
                val dialog = DialogBuilder(ctx)
                    .configure(ConfirmClickHandler)
                    .addLinearComponent(RoundedImageHolder(ctx, "https://static.example/images/Frame91.png"))
                    .addIconButton()
                    .addBodyTextWithMargins(
                        getResString(StringResources3.message_rewardCredit).format(vm.rewardCredit),
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics) + 0.5f).toInt(),
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
                    )
                    .addText(msg, dp(15))
                    .addLinearComponent(TextButtonItem(ctx, dp(24), getResString(StringResources3.task_newbieTaskGoToCheck)) { it, _ ->
                        val targetUrl = Uri.parse(H5Config["rn_pointsExchange"])
                            .buildUpon()
                            .appendQueryParameter("activeMallTab", "4")
                            .build()
                            .toString()
                        // Routes to the points page URL with activeMallTab=4 appended, logs the
                        // click, then dismisses the dialog. The safe call is needed because the
                        // callback's dialog argument is nullable.
                        KRouter.route(RouteRequest(ctx, targetUrl))
                        ActionEvent.click().doLog {
                            setMspm("26.P16.S000.M55.K279.20383")
                        }
                        it?.dismiss()
                    })
                    .build(true, PopupConfig().apply {
                        // Each dp size here is converted to pixels and rounded by adding 0.5
                        // before toInt. For example, 267 dp at density 1.5 is 400.5, plus 0.5
                        // gives 401.
                        maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics) + 0.5f).toInt()
                        gravity = Gravity.CENTER
                        shadowEnabled = true
                        offsetY = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
                    })

                // The callback always receives true. With a dialog it waits for dismiss; without
                // one it fires at once.
                if (dialog != null) {
                    dialog.setDismissListener {
                        callback.onResult(true)
                    }
                } else {
                    callback.onResult(true)
                }
            }
        }
    }

    /**
     * Drops the loaded data, so a later checkPermission shows nothing until prepare fills it
     * again.
     */
    override fun cancel() {
        newFemaleRet = null
    }

    override fun getActivityClass(): Class<out FragmentActivity> {
        return MainActivity::class.java
    }

    override fun dispose() {

    }

    /**
     * When invoked, it logs an impression event. The dialog argument is not used.
     */
    private object ConfirmClickHandler: (ComponentDialog) -> Unit {
        override fun invoke(map: ComponentDialog) {
            ActionEvent.impress().doLog {
                setMspm("26.P16.S000.M55.K0000.20381")
            }
        }
    }
}
