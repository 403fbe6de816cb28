/*
 * Lets the call through only when the unlock info says calling is unlocked. Missing info stops the
 * chain. A locked state shows an explanation dialog and then stops the chain, so neither button
 * resumes it. The second button opens a web page about intimacy for the target user, passing the
 * request's mask flags.
 */
package com.netease.bae.message.impl.vchat.pre

import android.text.SpannableStringBuilder
import android.view.Gravity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest
import unnamed.StyledTextItem
import unnamed.TitleItem
import unnamed.Interceptor2
import unnamed.IntimacyConfig
import unnamed.PreCheckedRequest
import com.netease.appcommon.dialog.ActionButton
import com.netease.appcommon.dialog.CancelButton
import unnamed.MultiActionDialogBuilder
import unnamed.StringResources3
import unnamed.LabelStyle
import unnamed.withFakeBold

class IntimacyInterceptor : Interceptor2<PreCheckedRequest> {

    override fun process(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        val info = chain.data().unlockInfo
        if (info == null) {
            callback.stop()
            return
        }
        if (info.unlocked) {
            callback.proceed()
            return
        }
        // With no live activity no dialog is shown and the callback is never called.
        val act = chain.activity().get() ?: return

        val text = SpannableStringBuilder()
        // A missing threshold is shown as "0".
        val intimacyThreshold = info.intimacyThreshold
            ?: "0"
        // The threshold is parsed as a Long for IntimacyConfig formatting; text that does not
        // parse, or formatting that throws, falls back to the raw string, e.g. "abc" is shown as
        // it is.
        val intimacyThresholdStr = runCatching { IntimacyConfig.formatIntimacy(intimacyThreshold.toLong()) }.getOrNull()
            ?: intimacyThreshold

        val callTypeStr = act.getString(if (chain.data().request.isVideo()) StringResources3.common_videoCall else StringResources3.common_voiceCall)
        // Builds a bold first paragraph with the threshold and call type, a blank line, then a
        // second plain paragraph.
        text.append(act.getString(StringResources3.vchat_intimacyHint1, intimacyThresholdStr, callTypeStr).withFakeBold())
        text.append("\n\n")
        text.append(act.getString(StringResources3.vchat_intimacyHint2))
        DialogHelper.show(MultiActionDialogBuilder(act)
            .setTitle(TitleItem(textRes = StringResources3.common_warmTips))
            .setContent(StyledTextItem(text, style = LabelStyle(size = 14f, gravity = Gravity.START)))
            .addButton(CancelButton(stringRes = StringResources3.common_iKnow))
            .addButton(ActionButton(stringRes = StringResources3.vchat_aboutIntimacy, onClick = {
                val request = chain.data().request
                val activity = chain.activity().get()
                if (activity != null) {
                    // Builds the intimacy page address from the mapped "rn_intimacy" URL plus the
                    // target id and both mask flags from the request.
                    KRouter.route(
                        UriRequest(
                            activity,
                            "${WebUrlResolver.resolveMappedUrl("rn_intimacy")}&intimacyType=1&userId=${request.targetUid}&selfShowPartyAvatar=${request.showSelfMask}&friendShowPartyAvatar=${request.showTargetMask}"
                        )
                    )
                }
            }))
        )
        // The chain stops while the dialog is still showing; the buttons only close it or
        // navigate.
        callback.stop()
    }

}
