/*
 * Handles a router request raised when the user lacks coins, either opening the half-screen
 * recharge page directly or showing one of three dialogs. handleInternal logs a start event and
 * then, for a FragmentActivity, fetches an AdvTaskMeta through AdvTaskViewModel. That result's
 * flags pick the money-used-up dialog, the newer not-enough dialog or the legacy one. The show
 * methods build a MultiActionDialogBuilder from shared add*Item helpers, each of which logs and
 * acts on click and then reports 200 to the ProgressCallback. In the two not-enough dialogs, a
 * local clickBuy flag is captured by both a button callback and the dismiss listener, and it
 * decides whether closing the dialog sends a discount-back broadcast.
 */
package com.netease.bae.message.impl.detail.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.dialog.TitleButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.appcommon.dialog.TextDialog
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.adv.AdvTaskMeta
import com.netease.bae.message.impl.adv.AdvTaskViewModel
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeOnce
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler
import org.json.JSONObject
import unnamed.ActionEvent
import unnamed.AdsInitializer
import unnamed.BaseDataObserver
import unnamed.ColorRes
import unnamed.DialogButtonConfig
import unnamed.EventLogger
import unnamed.MultiActionDialogBuilder
import unnamed.PageRange
import unnamed.ProgressCallback
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.StringResources
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.TitleItem

class NotEnoughRouteHandler : UriHandler() {

    /**
     * Accepts every request, so all branching on source and context happens in handleInternal.
     */
    override fun shouldHandle(uriRequest: UriRequest): Boolean {
        return true
    }

    /**
     * Adds the primary recharge button. On click it first calls actionHandle(true), which sets the
     * caller's clickBuy flag before the dismiss listener can read it. It then logs, opens the
     * half-screen recharge page with the request's source as a query parameter, and reports 200 to
     * the callback.
     */
    private fun addMoreRechargeItem(
        dialogBuilder: MultiActionDialogBuilder,
        activity: FragmentActivity,
        uriRequest: UriRequest,
        uriCallback: ProgressCallback,
        actionHandle: (isClicked: Boolean) -> Unit
    ) {
        dialogBuilder.addButton(TitleButton(
            stringRes = StringResources.message_moreRecharge,
        ) {
            actionHandle.invoke(true)
            ActionEvent.obtain().doLog {
                mspm = "26.P28.S000.M000.K67.4322"
            }
            // Example: a request source of "3" appends source=3 to the resolved rn_rechargehalf
            // URL, while a missing source appends source with an empty value.
            val openUrl = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_rechargehalf"))
                .buildUpon()
                .appendQueryParameter("source", uriRequest.getStringField("source") ?: "")
                .build().toString()
            KRouter.routeInternal(activity, openUrl)
            uriCallback.onProgress(200)
        })
    }

    /**
     * Adds the VIP recharge option, placed 16 units below the button before it. Its click reads
     * the session id from the activity-scoped MessageDetailViewModel2 for the log event. It always
     * opens the VIP page with source fixed at "2", whatever the request's own source is.
     */
    private fun addVipRechargeItem(
        dialogBuilder: MultiActionDialogBuilder,
        activity: FragmentActivity,
        uriCallback: ProgressCallback,
    ) {
        val vipRechargeItem = TextDialog(
            stringRes = StringResources.vipRecharge_freeForMembers,
            onClick = {
                val viewModel = ViewModelProvider(activity).get(MessageDetailViewModel2::class.java)
                ActionEvent.obtain().doLog {
                    mspm = "26.P17.S000.M10.K177.13104"
                    appendBIResource(id = viewModel.sessionIdData.value, type = "accid")
                }
                KRouter.route(UriRequest(activity,
                    Uri.parse(WebUrlResolver.resolveMappedUrl("rn_vipRecharge"))
                        .buildUpon()
                        .appendQueryParameter("source", "2")
                        .build().toString()))
                uriCallback.onProgress(200)
            }
        )
        vipRechargeItem.marginTop = 16f
        dialogBuilder.addButton(vipRechargeItem)
    }

    /**
     * Adds the earn-coins option. The click goes through IUserBizService.bindIntercept with -1 and
     * "award". The action lambda passed there routes to the rn_task page when newUser is true and
     * calls AdsInitializer.init otherwise. onProgress(200) is called right after bindIntercept
     * returns, not from inside that action.
     */
    private fun addEarnCoinsItem(
        dialogBuilder: MultiActionDialogBuilder,
        activity: FragmentActivity,
        uriCallback: ProgressCallback,
        newUser: Boolean = true
    ) {
        dialogBuilder.addButton(
            TextItem(
                res = StringResources.message_earnCoins,
                onClick = {
                    ActionEvent.obtain().doLog {
                        mspm = "26.P17.S000.M10.K129.9470"
                    }
                    ServiceLocator
                        .getService(IUserBizService::class.java).bindIntercept(
                            activity,
                            -1,
                            "award",
                            action = {
                                if (newUser) {
                                    KRouter.routeInternal(
                                        activity,
                                        WebUrlResolver.resolveMappedUrl("rn_task")
                                    )
                                } else {
                                    AdsInitializer.init(activity)
                                }
                            }
                        )
                    uriCallback.onProgress(200)
                }
            )
        )
    }

    /**
     * Shows the dialog for the showLibraPopup case: a title, tip text, a close button and three
     * buttons, for the anchor task page, the VIP page and a buy link. Only the buy link carries
     * the request's source and logs a not_enough_libra click. The impression is logged from the
     * shown fragment's show listener.
     */
    private fun showMoneyUsedUpDialog(
        activity: FragmentActivity,
        uriRequest: UriRequest,
        uriCallback: ProgressCallback,
        data: AdvTaskMeta
    ) {
        val builder = MultiActionDialogBuilder(activity)
            .setTitle(TitleItem(textRes = StringResources.recharge_moneyUsedup))
            .setContent(StyledTextItem(textRes = StringResources.recharge_moneyUsedupTips))
            .setClose(DialogButtonConfig(close = true))
            .setDismissListener { dialog -> onMoneyUsedUpDismiss(dialog) }

        val jumpToEarnCoinsItem = TitleButton(
            stringRes = StringResources.recharge_freeGetWithTask,
            onClick = {
                KRouter.routeInternal(
                    activity,
                    WebUrlResolver.resolveMappedUrl("rn_anchorTask")
                )
            })
        jumpToEarnCoinsItem.marginTop = 20f
        builder.addButton(jumpToEarnCoinsItem)

        val jumpToVipCenterItem = TextDialog(
            stringRes = StringResources.recharge_vipGetFree,
            onClick = {
                KRouter.routeInternal(
                    activity,
                    WebUrlResolver.resolveMappedUrl("rn_vipRecharge")
                )
            })
        jumpToVipCenterItem.marginTop = 16f
        builder.addButton(jumpToVipCenterItem)

        builder.addButton(TextItem(
            res = StringResources.vipRecharge_buy,
            colorRes = ColorRes.b_75,
            onClick = {
                val source =
                    uriRequest.getStringField("source") ?: ""
                val openUrl =
                    Uri.parse(WebUrlResolver.resolveMappedUrl("rn_rechargehalf"))
                        .buildUpon()
                        .appendQueryParameter("source", source)
                        .build()
                KRouter.routeInternal(
                    activity,
                    openUrl
                )
                EventLogger.logPayment(
                    "not_enough_libra",
                    "click",
                    source
                )
            }
        ))

        val rechargeSource =
            uriRequest.getStringField("source") ?: ""
        // DialogHelper.show may return null; in that case no show listener is set and no
        // impression is logged.
        val dialogFragment = DialogHelper.show(builder)
        dialogFragment?.setShowListener { dialog ->
            logNotEnoughLibraImpress(rechargeSource, dialog)
        }
    }

    private fun onMoneyUsedUpDismiss(dialog: DialogInterface) {

    }

    private fun logNotEnoughLibraImpress(rechargeSource: String, dialog: DialogInterface) {
        EventLogger.logPayment(
            "not_enough_libra",
            "impress",
            rechargeSource,
        )
    }

    /**
     * Builds the newer dialog, chosen when useNewPopup is true. If halfPage is true, it skips the
     * dialog entirely, opens the recharge page and reports 200 at once. Otherwise rechargeNow,
     * vipGotCoin and freeGotCoin each add their button only when exactly true, so a null flag
     * leaves that button out. With all three null, the dialog has only a title, text and close.
     */
    private fun showNotEnoughDialog(
        activity: FragmentActivity,
        uriRequest: UriRequest,
        uriCallback: ProgressCallback,
        data: AdvTaskMeta
    ) {
        val rechargeSource =
            uriRequest.getStringField("source") ?: ""
        if (data.halfPage == true) {
            val openUrl =
                Uri.parse(WebUrlResolver.resolveMappedUrl("rn_rechargehalf"))
                    .buildUpon()
                    .appendQueryParameter("source", rechargeSource)
                    .build()
            KRouter.routeInternal(
                activity,
                openUrl
            )
            EventLogger.logPayment(
                "not_enough_new_direct",
                "click",
                rechargeSource
            )
            uriCallback.onProgress(200)
            return
        }
        // Captured by both the recharge callback and the dismiss listener. It becomes true only
        // through addMoreRechargeItem, so when rechargeNow is not true, every dismiss sends the
        // discount-back broadcast.
        var clickBuy = false
        val dialogBuilder = MultiActionDialogBuilder(activity)
            .setTitle(TitleItem(textRes = StringResources.message_notEnoughCoins))
            .setContent(StyledTextItem(textRes = StringResources.message_notEnoughCoinsContent))
            .setClose(DialogButtonConfig(close = true))
            .setDismissListener { dialog ->
                sendDiscountBackBroadcast(clickBuy, rechargeSource, dialog)
            }

        if (data.rechargeNow == true) {
            addMoreRechargeItem(dialogBuilder, activity, uriRequest, uriCallback) {
                clickBuy = it
                EventLogger.logPayment(
                    "not_enough_new",
                    "click",
                    rechargeSource
                )
            }
        }

        if (data.vipGotCoin == true) {
            addVipRechargeItem(dialogBuilder, activity, uriCallback)
        }

        if (data.freeGotCoin == true) {
            // Uses the default newUser = true, so on this path the earn-coins button always opens
            // the rn_task page rather than initializing ads.
            addEarnCoinsItem(dialogBuilder, activity, uriCallback)
        }

        // Uses the same pair of page identifiers as the legacy dialog.
        dialogBuilder.setInfo(
            PageRange(
                "26.P28.S000.M000.K0000.4111",
                "26.P28.S000.M000.K0000.4150"
            )
        )

        val dialogFragment = DialogHelper.show(dialogBuilder)
        dialogFragment?.setShowListener { dialog ->
            logNotEnoughNewImpress(rechargeSource, dialog)
        }
    }

    private fun logNotEnoughNewImpress(rechargeSource: String, dialog: DialogInterface) {
        EventLogger.logPayment(
            "not_enough_new",
            "impress",
            rechargeSource,
        )
    }

    /**
     * Sends the discount-back broadcast through the application context only when the recharge
     * button was not clicked. The broadcast carries a JSON string such as {"source":"5"} under
     * "params". The dialog argument is not read.
     */
    private fun sendDiscountBackBroadcast(
        clickBuy: Boolean,
        rechargeSource: String,
        dialog: DialogInterface
    ) {
        if (!clickBuy) {
            val context = ApplicationWrapper.getInstance()
            val sendIntent = Intent("nmy_rn_event_pay_discount_back")
            sendIntent.putExtra(
                "params",
                JSONObject().apply {
                    put("source", rechargeSource)
                }.toString()
            )
            context.sendBroadcast(sendIntent)
        }
    }

    /**
     * Builds the legacy dialog, used when showLibraPopup is false and useNewPopup is not true.
     * Null allTaskDone and exceptAd count as false. Unlike the newer dialog, the recharge and
     * earn-coins buttons are always added, and exceptAd is passed as newUser. A true exceptAd
     * opens the task page, while false or null initializes ads.
     */
    private fun showNotEnoughCoinsDialog(
        activity: FragmentActivity,
        uriRequest: UriRequest,
        uriCallback: ProgressCallback,
        data: AdvTaskMeta
    ) {
        val source = uriRequest.getStringField("source") ?: ""
        val allTaskDone = data.allTaskDone ?: false
        val exceptAd = data.exceptAd ?: false
        var clickBuy = false

        if (allTaskDone) {
            // All tasks are done: open the recharge page directly
            val openUrl = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_rechargehalf"))
                .buildUpon()
                .appendQueryParameter("source", source)
                .build()
            KRouter.routeInternal(activity, openUrl)
            uriCallback.onProgress(200)
            return
        }

        val dialogBuilder = MultiActionDialogBuilder(activity)
            .setTitle(TitleItem(textRes = StringResources.message_notEnoughCoins))
            .setContent(StyledTextItem(textRes = StringResources.message_notEnoughCoinsContent))
            .setClose(DialogButtonConfig(close = true))
            .setDismissListener { dialog ->
                sendDiscountBackBroadcastLegacy(clickBuy, source, dialog)
            }

        // 可以充值
        addMoreRechargeItem(dialogBuilder, activity, uriRequest, uriCallback) {
            clickBuy = it
            EventLogger.logPayment(
                "not_enough_old",
                "click",
                source
            )
        }

        // The VIP option appears only for non-VIP users whose request source is exactly "2". For
        // example, a VIP user, or any user with an empty source, gets only the recharge and
        // earn-coins buttons.
        val vipIdentity = Session.getIdentity().isVip()
        if (!vipIdentity && source == "2") {
            addVipRechargeItem(dialogBuilder, activity, uriCallback)
        }

        // 还可以赚钱
        addEarnCoinsItem(dialogBuilder, activity, uriCallback, exceptAd)

        // 页面埋点
        dialogBuilder.setInfo(
            PageRange(
                "26.P28.S000.M000.K0000.4111",
                "26.P28.S000.M000.K0000.4150"
            )
        )

        // As in the other dialogs, a null fragment means no impression event is logged.
        val dialogFragment = DialogHelper.show(dialogBuilder)

        // 弹出时上报
        dialogFragment?.setShowListener { dialog ->
            logNotEnoughOldImpress(source, dialog)
        }
    }

    private fun logNotEnoughOldImpress(source: String, dialog: DialogInterface) {
        EventLogger.logPayment(
            "not_enough_old",
            "impress",
            source,
        )
    }

    /**
     * Sends the same intent action and params payload as sendDiscountBackBroadcast, so a receiver
     * gets the same event whichever not-enough dialog was closed. clickBuy here comes from the
     * legacy dialog's own flag.
     */
    private fun sendDiscountBackBroadcastLegacy(
        clickBuy: Boolean,
        rechargeSource: String,
        dialog: DialogInterface
    ) {
        if (!clickBuy) {
            val context = ApplicationWrapper.getInstance()
            val sendIntent = Intent("nmy_rn_event_pay_discount_back")
            sendIntent.putExtra(
                "params",
                JSONObject().apply {
                    put("source", rechargeSource)
                }.toString()
            )
            context.sendBroadcast(sendIntent)
        }
    }


    /**
     * Entry point. The source field is read here for the start, fail and success logs, and each
     * show method reads it again from the same request.
     */
    override fun handleInternal(uriRequest: UriRequest, uriCallback: ProgressCallback) {
        val context = uriRequest.context
        val rechargeSource = uriRequest.getStringField("source") ?: ""
        // elapsedRealtime is monotonic, so the success duration is not affected by wall-clock
        // changes. For example, a start at 10000 ms with data arriving at 10420 ms logs 420.
        val startTime = SystemClock.elapsedRealtime()
        EventLogger.logPayment(
            "not_enough",
            "start",
            rechargeSource,
        )

        // Source "8" bypasses the task request and every dialog and routes straight to the
        // recharge page. This works for any context, not only activities.
        if (rechargeSource == "8") {
            val url = WebUrlResolver.resolveMappedUrl("rn_rechargehalf")
            val openUrl = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("source", rechargeSource)
                .build()
            KRouter.routeInternal(context, openUrl)
            uriCallback.onProgress(200)
        } else if (context is FragmentActivity) {
            // A FragmentActivity is needed both as the ViewModelProvider scope and as the
            // lifecycle owner for observeOnce. The smart cast also lets context be passed to the
            // show methods.
            val viewModel = ViewModelProvider(context).get(
                AdvTaskViewModel::class.java
            )
            // The field is read under the key "sence" as written; when it is missing, the default
            // is an empty string.
            val scene = uriRequest.getStringField("sence", "")
            viewModel.requestAdvTask(scene).observeOnce(
                context,
                object : BaseDataObserver<Unit, AdvTaskMeta>(context, false, 200L) {

                    // Logs code (or "0"), msg and the exception message, each with a fallback when
                    // missing. It then reports 200 without showing any dialog.
                    override fun onFail(el: Resource<Unit, AdvTaskMeta>?) {
                        super.onFail(el)
                        EventLogger.logPayment(
                            "not_enough",
                            "fail",
                            rechargeSource,
                            ext = mapOf(
                                "code" to (el?.code?.toString() ?: "0"),
                                "msg" to (el?.msg ?: ""),
                                "exception" to (el?.error?.message ?: ""),
                            )
                        )
                        uriCallback.onProgress(200)
                    }

                    override fun onData(param: Unit, data: AdvTaskMeta) {
                        EventLogger.logPayment(
                            "not_enough",
                            "success",
                            rechargeSource,
                            duration = SystemClock.elapsedRealtime() - startTime
                        )
                        // The order of checks matters: showLibraPopup wins even when useNewPopup
                        // is also true, and a null or false useNewPopup falls through to the
                        // legacy dialog.
                        if (data.showLibraPopup) {
                            showMoneyUsedUpDialog(context, uriRequest, uriCallback, data)
                        } else if (data.useNewPopup == true) {
                            showNotEnoughDialog(context, uriRequest, uriCallback, data)
                        } else {
                            // 旧版弹窗
                            showNotEnoughCoinsDialog(context, uriRequest, uriCallback, data)
                        }
                    }
                }
            )
        } else {
            // Handles contexts that are not a FragmentActivity. The full request URI, query
            // included, is passed to DialogWrapperActivity.start, and on this path no success
            // timing is logged and the progress callback is not called.
            val uri = uriRequest.uri.toString()
            DialogWrapperActivity.start(context, uri)
        }
    }
}
