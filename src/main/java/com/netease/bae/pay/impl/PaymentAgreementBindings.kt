/*
 * Provides a data-binding adapter for the showPayAgreement attribute. It fills a TextView with the
 * agree prompt, a space and the agreement title. The title is made tappable with a ClickableSpan
 * that draws it in a group color without an underline. A tap routes to the URL that WebUrlResolver
 * resolves for the st_recharge key.
 */
package com.netease.bae.pay.impl

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import unnamed.ColorIds
import unnamed.SafeLinkMovementMethod
import unnamed.StringResources

object PaymentAgreementBindings {
    @BindingAdapter("showPayAgreement")
    @JvmStatic
    fun showPayAgreement(view: TextView, show: Boolean) {
        val string = SpannableString(
            "${view.context.getString(StringResources.recharge_continueRechargeIsAgreed)} ${
                view.context.getString(
                    StringResources.recharge_rechargeAgreement
                )
            }"
        )

        val policyStr =
            view.context.getString(StringResources.recharge_rechargeAgreement)
        // indexOf returns the first match, so if the prompt text itself contained the title, the
        // span would cover that earlier match.
        val privacyIndex = string.indexOf(policyStr)
        if (privacyIndex >= 0) {
            string.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = view.context.resources.getColor(ColorIds.colorGroupG1)
                    }

                    override fun onClick(widget: View) {
                        KRouter.routeInternal(
                            view.context, WebUrlResolver.resolveMappedUrl("st_recharge")
                        )
                    }
                }, privacyIndex, privacyIndex + policyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        view.text = string
        // A TextView passes taps on to a ClickableSpan only when a movement method is set, so
        // without this line the title would not respond.
        view.movementMethod = SafeLinkMovementMethod
    }
}
