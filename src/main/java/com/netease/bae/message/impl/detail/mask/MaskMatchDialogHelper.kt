/*
 * Shows the dialog for running out of balance during a mask match, picking a female or male
 * variant from the session profile. A flag for whether the profile's type list holds only entries
 * equal to 1 is passed to the chosen variant. Both variants share a title, swap their content text
 * on that flag, and offer three buttons that route to mapped web pages. The last button opens
 * rn_rechargehalf with source 18 appended and logs a click event. A show listener logs an
 * impression under the same gender-specific event name.
 */
package com.netease.bae.message.impl.detail.mask

import android.content.DialogInterface
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.TitleButton
import com.netease.appcommon.dialog.show
import com.netease.appcommon.dialog.TextDialog
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.profile.IUserBizService
import unnamed.ColorRes2
import unnamed.DialogButtonConfig
import unnamed.EventLogger
import unnamed.MultiActionDialogBuilder
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.TitleItem

class MaskMatchDialogHelper {

    /**
     * The profile is read from Session. If the profile is null or isFemale is not true, the male
     * dialog is shown.
     */
    fun showNotEnoughDialog(activity: FragmentActivity) {
        val profile = Session.getProfile()
        // True only when typeList contains a 1 and every entry is 1. For example, [1] and [1,1]
        // give true, while [1,2] gives false. An empty or null list gives false, because the
        // contains check fails first.
        val isOnlyVipHalfCharge =
            profile?.typeList?.contains(1) == true && Session.getProfile()?.typeList?.all { it == 1 } == true
        if (Session.getProfile()?.isFemale == true) {
            showFemaleDialog(activity, isOnlyVipHalfCharge)
        } else {
            showMaleDialog(activity, isOnlyVipHalfCharge)
        }
    }

    /**
     * Buttons in order: the rn_pointsExchange page, then rn_anchorTask, then rn_rechargehalf. The
     * flag changes both the content text and the second button's label.
     */
    private fun showFemaleDialog(
        activity: FragmentActivity,
        isOnlyVipHalfCharge: Boolean
    ) {
        // The show listener is attached with a safe call on the result of show(). If that result
        // is null, no impression is logged.
        MultiActionDialogBuilder(activity)
            .setCancelable(true)
            .setClose(DialogButtonConfig(close = true))
            .setTitle(TitleItem(textRes = StringResources3.recharge_moneyUsedup))
            .setContent(
                StyledTextItem(
                    textRes = if (isOnlyVipHalfCharge) {
                        // This content choice is the same in both variants; only the buttons and
                        // event names differ.
                        StringResources3.recharge_moneyUsedupTips
                    } else {
                        StringResources3.recharge_getFreeChatCard
                    }
                )
            )
            .addButton(
                TitleButton(
                    stringRes = StringResources3.income_pointExchange,
                    onClick = {
                        KRouter.routeInternal(
                            activity,
                            WebUrlResolver.resolveMappedUrl("rn_pointsExchange")
                        )
                    }
                )
            )
            .addButton(
                TextDialog(
                    stringRes = if (isOnlyVipHalfCharge) {
                        StringResources3.recharge_getFreeCoin
                    } else {
                        StringResources3.recharge_freeGetWithTask
                    }, onClick = {
                        ServiceLocator.getService(IUserBizService::class.java)
                            .bindIntercept(activity, -1, "award") {
                                // This routing runs inside the callback given to bindIntercept
                                // with -1 and "award", not directly. The task page opens only if
                                // that service invokes the callback.
                                KRouter.routeInternal(
                                    activity,
                                    WebUrlResolver.resolveMappedUrl("rn_anchorTask")
                                )
                            }
                    }
                ).apply {
                    // Adds spacing above the second button; the male variant uses the same 16f.
                    marginTop = 16f
                }
            )
            .addButton(
                TextItem(
                    res = StringResources3.vipRecharge_buy,
                    colorRes = ColorRes2.b_75,
                    onClick = {
                        val url = WebUrlResolver.resolveMappedUrl("rn_rechargehalf")
                        val uri = Uri.parse(url).buildUpon().appendQueryParameter("source", "18")
                            .build()
                        KRouter.routeInternal(
                            activity,
                            uri
                        )
                        EventLogger.logEvent(
                            "not_enough_female_match",
                            action = "click",
                            mappingIds = "18"
                        )
                    }
                )
            )
            .show()
            ?.setShowListener { di -> trackFemaleImpress(di) }
    }

    /**
     * Buttons in order: rn_anchorTask, then rn_vipRecharge, then rn_rechargehalf. There is no
     * points exchange button, and the task page moves to the first position.
     */
    private fun showMaleDialog(
        activity: FragmentActivity,
        isOnlyVipHalfCharge: Boolean
    ) {
        MultiActionDialogBuilder(activity)
            .setCancelable(true)
            .setClose(DialogButtonConfig(close = true))
            .setTitle(TitleItem(textRes = StringResources3.recharge_moneyUsedup))
            .setContent(
                StyledTextItem(
                    textRes = if (isOnlyVipHalfCharge) {
                        StringResources3.recharge_moneyUsedupTips
                    } else {
                        StringResources3.recharge_getFreeChatCard
                    }
                )
            )
            .addButton(
                TitleButton(
                    stringRes = StringResources3.recharge_freeGetWithTask,
                    onClick = {
                        ServiceLocator.getService(IUserBizService::class.java)
                            .bindIntercept(activity, -1, "award") {
                                // As in the female variant, the task page opens only through the
                                // bindIntercept callback.
                                KRouter.routeInternal(
                                    activity,
                                    WebUrlResolver.resolveMappedUrl("rn_anchorTask")
                                )
                            }
                    }
                )
            )
            .addButton(
                TextDialog(
                    stringRes = if (isOnlyVipHalfCharge) {
                        StringResources3.recharge_getFreeCoin
                    } else {
                        // The label differs from the female variant's, but the page it opens,
                        // rn_vipRecharge, does not depend on the flag.
                        StringResources3.recharge_vipGetFree
                    }, onClick = {
                        KRouter.routeInternal(
                            activity,
                            WebUrlResolver.resolveMappedUrl("rn_vipRecharge")
                        )
                    }
                ).apply {
                    marginTop = 16f
                }
            )
            .addButton(
                TextItem(
                    res = StringResources3.vipRecharge_buy,
                    colorRes = ColorRes2.b_75,
                    onClick = {
                        val url = WebUrlResolver.resolveMappedUrl("rn_rechargehalf")
                        val uri = Uri.parse(url).buildUpon().appendQueryParameter("source", "18")
                            .build()
                        KRouter.routeInternal(
                            activity,
                            uri
                        )
                        EventLogger.logEvent(
                            "not_enough_male_match",
                            action = "click",
                            mappingIds = "18"
                        )
                    }
                )
            )
            .show()
            ?.setShowListener { di -> trackMaleImpress(di) }
    }

    /**
     * Runs each time the female dialog's show listener fires. It logs under the same event name as
     * the third button's click, with action impress instead of click.
     */
    private fun trackFemaleImpress(di: DialogInterface) {
        EventLogger.logEvent("not_enough_female_match", action = "impress", mappingIds = "18")
    }

    private fun trackMaleImpress(di: DialogInterface) {
        // Male counterpart of trackFemaleImpress, logged under not_enough_male_match with the same
        // mapping id.
        EventLogger.logEvent("not_enough_male_match", action = "impress", mappingIds = "18")
    }
}
