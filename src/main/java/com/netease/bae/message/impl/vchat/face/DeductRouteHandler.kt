/*
 * Shows a dialog about a deduction, a refund or earnings protection, chosen from the request's
 * query parameters. handleInternal builds a dialog only when the request context is a
 * DialogWrapperActivity. From any other context it starts that activity with the full URI string
 * instead. In each main dialog, the confirm button dismisses the dialog and finishes the host
 * activity. In the callee noFace dialog, a question icon opens a second explanation dialog through
 * showDeductIncomeDialog. shouldHandle accepts every request, and progress 200 is reported after
 * either branch.
 */
package com.netease.bae.message.impl.vchat.face

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButton
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.appcommon.dialog.show
import com.netease.cloudmusic.utils.dp
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ColorRes2
import unnamed.DialogBuilder
import unnamed.DrawableIds2
import unnamed.PopupConfig
import unnamed.ProgressCallback
import unnamed.SimpleButtonDialogBuilder
import unnamed.StringResources3
import unnamed.StyledTextItem
import unnamed.TitleItem

/**
 * 处理 face/deduct 路由：在 DialogWrapperActivity 中弹出扣费 / 收益保障提示，
 * 其他 Context 先跳转到 DialogWrapperActivity 再处理。
 *
 * 参数说明：
 * - `isCaller`: true=主动方（退还金币 / 免费时长），false=被动方（扣除积分）
 * - `source`: noFace（默认）或 noSound
 */
class DeductRouteHandler : UriHandler() {

    /**
     * Reads amount, freeTime, isCaller and source from the URI. A missing amount or freeTime
     * becomes an empty string, isCaller defaults to false and source defaults to noFace.
     */
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val activity = request.context
        if (activity is DialogWrapperActivity) {
            val q = request.uri
            val amount = q.getQueryParameter("amount") ?: ""
            val freeTime = q.getQueryParameter("freeTime") ?: ""
            val isCaller = q.getBooleanQueryParameter("isCaller", false)
            val source = q.getQueryParameter("source") ?: "noFace"
            // amountF is used only for the checks and for the noSound text, while the noFace texts
            // show the raw amount string. An empty or non-numeric amount parses to 0f.
            val amountF = try {
                amount.toFloat()
            } catch (e: Exception) {
                0f
            }
            // A source other than noFace or noSound shows no dialog, but the callback below still
            // reports 200.
            when (source) {
                "noFace" -> {
                    // For the caller, the text depends on which values are present. amount=5 with
                    // freeTime=10 gives the combined text, and amount=0 with freeTime=10 gives the
                    // free-time text. An empty freeTime falls to the coin text even when amount is
                    // empty.
                    if (isCaller) {
                        // The three dialogs in this method share the same PopupConfig values, so a
                        // change to one should be checked against the other two.
                        DialogBuilder(activity as FragmentActivity)
                            .addBodyText(activity.getString(StringResources3.vchat_earningsProtection))
                            .addText(
                                if (freeTime.isNotEmpty() && amountF > 0f) {
                                    activity.getString(StringResources3.vchat_coinAndFreeTimeRefund, amount, freeTime)
                                } else if (freeTime.isNotEmpty()) {
                                    activity.getString(StringResources3.vchat_freeTimeRefund, freeTime)
                                } else {
                                    activity.getString(StringResources3.vchat_coinRefund, amount)
                                },
                                dp(12)
                            )
                            .addContent(activity.getString(StringResources3.common_iKnow), dp(24)) { dialog, _ ->
                                dialog?.dismiss()
                                // Finishing after the dismiss also closes the
                                // DialogWrapperActivity that was hosting this dialog.
                                activity.finish()
                            }
                            .build(
                                false,
                                configComponent = PopupConfig().apply {
                                    offsetY = dp(16)
                                    dimOnShow = false
                                    shadowEnabled = false
                                    statusBarLight = false
                                }
                            )
                    } else {
                        // For the callee, the warning shows the raw amount string, so an empty
                        // amount appears as empty text rather than 0. The question icon opens the
                        // explanation dialog without dismissing this one.
                        DialogBuilder(activity as FragmentActivity)
                            .addBodyText(activity.getString(StringResources3.vchat_deductPoints))
                            .addText(
                                activity.getString(StringResources3.vchat_noFaceWarning, amount),
                                dp(12)
                            )
                            .addContent(activity.getString(StringResources3.common_iKnow), dp(24)) { dialog, _ ->
                                dialog?.dismiss()
                                activity.finish()
                            }
                            .addIconButton(DrawableIds2.ic_question_30x30) { _, _ ->
                                showDeductIncomeDialog(activity as FragmentActivity)
                            }
                            .build(
                                false,
                                configComponent = PopupConfig().apply {
                                    offsetY = dp(16)
                                    dimOnShow = false
                                    shadowEnabled = false
                                    statusBarLight = false
                                }
                            )
                    }
                }
                "noSound" -> {
                    // noSound shows a dialog only for a positive parsed amount, so zero, negative
                    // or unparsable amounts show nothing. The text uses amountF.toString(), so
                    // amount=3 is displayed as "3.0".
                    if (amountF > 0f) {
                        DialogBuilder(activity as FragmentActivity)
                            .addBodyText(activity.getString(StringResources3.vchat_earningsProtection))
                            .addText(
                                String.format(activity.getString(StringResources3.vchat_noVoiceWarning), amountF.toString()),
                                dp(12)
                            )
                            .addContent(activity.getString(StringResources3.common_iKnow), dp(24)) { dialog, _ ->
                                dialog?.dismiss()
                                activity.finish()
                            }
                            .build(
                                false,
                                configComponent = PopupConfig().apply {
                                    offsetY = dp(16)
                                    dimOnShow = false
                                    shadowEnabled = false
                                    statusBarLight = false
                                }
                            )
                    }
                }
            }
        } else {
            // Any other context is not used to host the dialog here; the whole URI is passed to
            // DialogWrapperActivity.start.
            DialogWrapperActivity.start(activity, request.uri.toString())
        }

        // This runs after both branches, including when no dialog was built.
        callback.onProgress(200)
    }

    /**
     * Opened from the question icon. Its single button dismisses only this explanation dialog, so
     * the deduction dialog and the host activity stay open.
     */
    private fun showDeductIncomeDialog(activity: FragmentActivity) {
        SimpleButtonDialogBuilder(activity)
            .addButton(
                button = DialogButton(
                    textRes = StringResources3.iKnown,
                    textColor = ColorRes2.white_100,
                    onButtonClick = { it.dialog.dismiss() }
                )
            )
            .setTitle(TitleItem(textRes = StringResources3.vchat_deductIncomeTitle))
            .setContent(
                StyledTextItem(textRes = StringResources3.vchat_deductIncomeReason)
            )
            .show()
    }

    /**
     * Accepts every request, so handleInternal alone decides from the context and the source
     * parameter what happens.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
