/*
 * Decides whether a call needs a cost confirmation before the chain continues. Requests with from
 * equal to 1 pass straight through. A non-zero free time shows the free-minutes dialog. A zero
 * charge passes without a dialog, and any other charge shows the per-minute charge dialog. In both
 * dialogs the cancel button stops the chain and the continue button proceeds; click and impression
 * events are reported only for the charge dialog.
 */
package com.netease.bae.message.impl.vchat.pre

import com.netease.appcommon.dialog.DialogHelper
import unnamed.ActionEvent
import unnamed.MultiActionDialogBuilder
import unnamed.StyledTextItem
import unnamed.TitleItem
import unnamed.Interceptor2
import unnamed.PreCheckedRequest
import com.netease.appcommon.dialog.ActionButton
import com.netease.appcommon.dialog.CancelButton
import unnamed.StringResources3

class ChargeConfirmInterceptor : Interceptor2<PreCheckedRequest> {

    /**
     * Internal codes that showChargeDialog and both logging methods compare against to choose the
     * text and whether to report.
     */
    private val freeConfirmType = 1
    private val chargeConfirmType = 2

    override fun process(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        val callCharge = chain.data().unlockInfo?.charge ?: 0

        if (chain.data().request.from == 1) {
            callback.proceed()
            return
        }

        val freeTime = chain.data().unlockInfo?.freeTime ?: 0

        // Free time takes priority over the charge check: freeTime 3 with charge 0 still shows the
        // free dialog, freeTime 0 with charge 0 proceeds, and freeTime 0 with charge 10 shows the
        // charge dialog.
        if (freeTime != 0) {
            showChargeDialog(chain, callback, freeConfirmType)
            return
        }
        if (callCharge == 0) {
            // 如果根本不收费，就别弹出弹框了
            callback.proceed()
            return
        }

        showChargeDialog(chain, callback, chargeConfirmType)
    }

    private fun showChargeDialog(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2, type: Int) {
        val callCharge = chain.data().unlockInfo?.charge ?: 0
        val freeTime = chain.data().unlockInfo?.freeTime ?: 0
        // With no live activity no dialog is shown and the callback is never called.
        val act = chain.activity().get() ?: return
        val isVideo = chain.data().request.isVideo()
        // The free text fills the free time and the charge into one format string; the charge text
        // joins the call-type label, a space and the per-minute hint.
        val content = if (type == freeConfirmType) {
            String.format(act.getString(StringResources3.vchat_freeConfirm), freeTime.toString(), callCharge.toString())
        } else {
            act.getString(if (isVideo) StringResources3.common_videoCall else StringResources3.common_voiceCall) + " " +
                    act.getString(StringResources3.vchat_chargePerMinHint, callCharge.toString())
        }
        // The impression is reported before the dialog appears, and only for the charge dialog.
        logNotEnoughTime(type, isVideo)
        // The dialog cannot be cancelled, so the chain only moves on through its two buttons, each
        // of which calls stop or proceed once.
        DialogHelper.show(MultiActionDialogBuilder(act)
                .setTitle(TitleItem(textRes = StringResources3.common_warmTips))
                .setContent(StyledTextItem(content))
                .addButton(CancelButton(stringRes = StringResources3.common_cancel, onClick = {
                    logCallEvent(type, isVideo, false)
                    callback.stop()
                }))
                .addButton(ActionButton(stringRes = StringResources3.common_continue, onClick = {
                    logCallEvent(type, isVideo, true)
                    callback.proceed()
                }))
                .setCancelable(false)
        )
    }

    /**
     * Reports a click for the charge dialog only, and picks one of four event codes by call type
     * and by whether the user continued or cancelled.
     */
    private fun logCallEvent(type: Int,isVideo:Boolean,isPositiveAction: Boolean) {
        if (type == freeConfirmType) {
            return
        }
        // mspm
        val mspm = if (isVideo && isPositiveAction) {
            "26.P121.S000.M000.K523.23538"
        } else if (isVideo && !isPositiveAction) {
            "26.P121.S000.M000.K524.23540"
        } else if (!isVideo && isPositiveAction) {
            "26.P120.S000.M000.K521.23532"
        } else if (!isVideo && !isPositiveAction) {
            "26.P120.S000.M000.K522.23534"
        } else {
            return
        }
        ActionEvent.createClick().report { this.mspm = mspm }
    }

    private fun logNotEnoughTime(type: Int, isVideo: Boolean) {
        if (type == freeConfirmType) {
            return
        }
        val mspm = if (isVideo) {
            "26.P121.S000.M000.K0000.23536"
        } else if (!isVideo) {
            "26.P120.S000.M000.K0000.23530"
        } else {
            return
        }
        // The page id tells video and voice alerts apart in the impression's extras.
        val pageId = if (isVideo) "VideoNotEnoughTimeAlertView" else "VoiceNotEnoughTimeAlertView"
        ActionEvent.createImpress().report {
            this.mspm = mspm
            putExtra("type", "page")
            putExtra("id", pageId)
        }
    }
}
