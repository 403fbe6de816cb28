/*
 * This dialog task shows a mask match popup once per user, using the dispatcher's prepare and
 * checkPermission steps. prepare checks a per-user preference flag, stores it as shown and sets
 * maskShown. checkPermission then builds the popup, or reports true at once when nothing was
 * prepared. The popup's play action routes to a dance party H5 page. Both of its actions dismiss
 * the popup and report the task finished. Exposure and click events are reported through the
 * logging helper objects.
 */
package com.netease.bae.main.dialogtask

import unnamed.ActionEvent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.R
import unnamed.DialogBuilder
import unnamed.FragmentGuard
import unnamed.PopupConfig
import unnamed.PreferenceProvider
import unnamed.RoundedImageHolder

class MaskMatchDialogTask : FragmentGuard() {
    private val avatarUrl =
        "https://images.example/obj/dialog/mask_match_banner.png"

    /**
     * Set by prepare and consumed by checkPermission, so each successful prepare builds at most
     * one popup.
     */
    private var maskShown = false

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        if (!shouldShowMaskMatch()) {
            handler.onPrepared()
            return
        }
        val viewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
        val appUpdateShowing = viewModel.bannerVisible.value == true
        // While the home banner is visible, prepare returns without calling onPrepared, so the
        // task stays unprepared.
        if (appUpdateShowing) {
            return
        }
        // The per-user flag is stored before the popup is built. A later prepare for the same user
        // then takes the early-return path, even if this popup never appears.
        setMaskMatchShown(false)
        maskShown = true
        handler.onPrepared()
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        if (maskShown) {
            // Cleared first, so a repeated checkPermission falls to the else branch and reports
            // true instead of building a second popup.
            maskShown = false
            DialogBuilder(activity)
                .addCornerLayout(
                    (0).dp(), (0).dp(), (0).dp(), (0).dp()
                )
                .addLinearComponent(
                    RoundedImageHolder(
                        activity,
                        avatarUrl,
                        height = 160.dp()
                    )
                )
                .configure {
                    // Reports the popup's impression when the dialog is configured.
                    dialog: ComponentDialog -> MaskMatchDismissAction.logMaskMatchExposure(dialog)
                }
                .addText(activity.getString(R.string.message_maskMatch), (-30).dp())
                .addBodyTextWithMargins(activity.getString(R.string.common_freeChat), 10)
                .addContent(activity.getString(R.string.common_playGamesForFree), bottomMargin = 24.dp(),
                    rd = { fragment, _ ->
                        val playUri = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_danceparty"))
                            .buildUpon()
                            .appendQueryParameter("page", "main")
                            .appendQueryParameter("userId", Session.getUserId())
                            .build()
                        KRouter.routeInternal(activity, playUri)
                        fragment?.dismiss()
                        finishTask(handler)
                        ActionEvent.createClick().report { FreeChatClickLogAction.applyFreeChatLog(this) }
                    })
                .addIconButton { fragment, _ ->
                    fragment?.dismiss()
                    finishTask(handler)
                }
                .build(false, configComponent = PopupConfig().apply {
                    offsetY = (16).dp()
                    dimOnShow = false
                    shadowEnabled = false
                    // cancelable is off, so the two actions are the only ways this code closes the
                    // popup.
                    cancelable = false
                })
        } else {
            handler.onResult(true)
        }
    }

    private fun finishTask(handler: ResultCallback) {
        handler.onResult(true)
    }

    override fun cancel() {
    }

    override fun dispose() {
    }

    /**
     * Reads an Int under "MaskMatchDialog" followed by the user id, with 0 as the fallback; any
     * nonzero value means already shown. Example: user id 42 gives the key MaskMatchDialog42.
     */
    private fun shouldShowMaskMatch(): Boolean {
        val userId = Session.getUserId()
        val key = "MaskMatchDialog$userId"
        val hasShown = PreferenceProvider.instance.get(key, 0) as Int
        return hasShown == 0
    }

    private fun setMaskMatchShown(shown: Boolean) {
        val userId = Session.getUserId()
        val key = "MaskMatchDialog$userId"
        PreferenceProvider.instance.putValue(key, 1)
    }
}
