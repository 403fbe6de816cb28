/*
 * Shows a congratulation dialog once a user's living-body authentication has passed, using a
 * per-user preference flag to record that the status was already fetched. prepare skips everything
 * when the flag is set; otherwise it loads the auth status through UserAuthApi, writes the flag on
 * any successful response and sets authPassed only for type living_body with status 1.
 * checkPermission then shows the dialog when authPassed is true and reports its result only once
 * the dialog is dismissed; otherwise it reports true right away. The task is tied to MainActivity
 * and to whichever session list fragment SessionV2Config selects.
 */
package com.netease.bae.main.dialogtask

import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.session2.SessionFragment
import com.netease.bae.message.impl.session2.v3.SessionListFragmentV3
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.userauth.UserAuthApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.sp.put
import com.netease.heatup.R
import unnamed.DialogBuilder
import unnamed.FragmentGuard
import unnamed.PopupConfig
import unnamed.PreferenceProvider
import unnamed.RoundedImageHolder
import unnamed.SessionV2Config
import unnamed.TextButtonItem

/**
 * 活体认证通过首次信息打标
 */
@StabilityInferred(parameters = 0)
class LivingBodyAuthDialogTask : FragmentGuard() {

    /**
     * Written only by prepare and cancel and read by checkPermission; it must be set before
     * checkPermission runs, or the dialog is skipped.
     */
    private var authPassed: Boolean = false

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        // Keyed by the current user ID, so each account on the device is checked separately.
        val key = "living_body_auth_dialog_${Session.getUserId()}"
        if (PreferenceProvider.getSharedPreferences("")
                .getBoolean(
                    key,
                    false
                )
        ) {
            handler.onPrepared()
            return
        }
        // The loader tries the RetrofitFactory createService extension first and falls back to
        // plain Retrofit.create if that throws; the String key passed to load is ignored.
        val api = lazyDataSource(activity.lifecycleScope) { _: String ->
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            val retrofit = runCatching {
                with(RetrofitFactory) { appRetrofit.createService(UserAuthApi::class.java) }
            }.getOrElse {
                appRetrofit.create(UserAuthApi::class.java)
            }
            retrofit.userAuthStatus()
        }
        // A load error calls onPrepared without writing the flag, so the next prepare for this
        // user requests the status again.
        api.load("").observeForeverDefault(true, false, onError = {
            handler.onPrepared()
        }) { _, data ->
            PreferenceProvider.getSharedPreferences("").put(
                "living_body_auth_dialog_${Session.getUserId()}",
                true
            ).apply()
            // The flag is already written above, so a response with any other type or status also
            // stops later requests for this user; only this branch sets authPassed.
            if (data.realManType == "living_body" && data.realManStatus == 1) {
                authPassed = true
                handler.onPrepared()
            } else {
                handler.onPrepared()
            }
        }
    }

    override fun checkPermission(
        activity: FragmentActivity,
        handler: ResultCallback
    ) {
        if (authPassed) {
            DialogBuilder(activity)
                .addLinearComponent(RoundedImageHolder(activity, imageUrl = "https://cdn.example/images/auth_passed.png"))
                .addIconButton()
                .addBodyText(activity.getString(R.string.messageHome_congratulatePassAuth))
                .addText(
                    activity.getString(R.string.messageHome_congratulatePassAuthTip),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics) + 0.5f).toInt()
                )
                .addLinearComponent(
                    TextButtonItem(
                        activity,
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt(),
                        activity.getString(R.string.common_iKnow)
                    ) { dialog, _ ->
                        dialog?.dismiss()
                    })
                .build(true, PopupConfig().also {
                    // Each dp value is rounded to the nearest pixel by adding 0.5 before
                    // truncating: at density 3, 267dp gives 801.0 px, plus 0.5 is 801.5, truncated
                    // to 801.
                    it.maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics) + 0.5f).toInt()
                    it.gravity = Gravity.CENTER
                    it.shadowEnabled = true
                    it.offsetY = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
                })?.run {
                    // The task result is sent from the dismiss listener, so the task stays open
                    // while the dialog is showing and ends when the button or any other dismissal
                    // closes it.
                    setDismissListener { dialog ->
                        onDialogDismissed(handler, dialog)
                    }
                }
        } else {
            handler.onResult(true)
        }
    }

    override fun getFragmentClass(): Class<out Fragment> {
        // Picks the V3 session list when SessionV2Config enables it and the older SessionFragment
        // otherwise.
        return if (SessionV2Config.isSessionV2Enabled()) SessionListFragmentV3::class.java else SessionFragment::class.java
    }

    override fun getActivityClass(): Class<out FragmentActivity> {
        return MainActivity::class.java
    }

    override fun cancel() {
        // Clearing authPassed stops a later checkPermission from showing the dialog unless prepare
        // sets it again, and prepare does that only while the preference flag is still unwritten.
        authPassed = false
    }

    override fun dispose() {

    }

    private fun onDialogDismissed(handler: ResultCallback, dialog: ComponentDialog?) {
        // Reports true whatever dialog instance is passed in.
        handler.onResult(true)
    }

}
