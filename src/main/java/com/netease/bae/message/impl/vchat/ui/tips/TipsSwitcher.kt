/*
 * Picks which tip plugin the call screen shows from the call status, the user's caller role, the
 * video flag, the request's price fields and the user's profile. The chosen number is passed to
 * render as the holder type, and createPlugin maps 1 through 6 to a plugin with a placement from
 * TipStyleProvider. Any other value gives an empty holder.
 */
package com.netease.bae.message.impl.vchat.ui.tips

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.CallingTipPlugin
import unnamed.CallingTipsHolder
import unnamed.CallingTipsPlugin
import unnamed.EmptyViewHolder
import unnamed.InfoBinder
import unnamed.VChatImTipsPlugin
import unnamed.VChatTipsPlugin

class TipsSwitcher(val host: FragmentActivity, val binding: ActivityVchatBinding)
    : PluginDispatcher<Any, InfoBinder<Any>>() {

    private val vm = VChatViewModel
    /**
     * Lazy, so no attacher is built until createPlugin first needs one.
     */
    private val helper by lazy { TipStyleProvider(host, binding) }

    init {
        // picks the tip style for the current call status
        vm.callStatus.observe(host) { status ->
            val style = when (status) {
                0, 1 -> {
                    when {
                        // A caller on a non-video call gets style 1; a caller on a video call
                        // falls to the else branch and gets 0.
                        vm.isCaller() && !vm.isVideoCall() -> 1
                        vm.isCaller().not() -> {
                            var coin: Float? = 0f
                            var callInCoin: Float? = 0f
                            // A missing request or an unparsable receivePrice both become 0, which
                            // the checks below treat as no price.
                            try {
                                coin = vm.currentRequest?.receivePrice?.toFloat() ?: 0f
                            } catch (e: java.lang.Exception) {
                                coin = 0f
                            }
                            val vCoin = vm.currentRequest?.freeTime ?: 0
                            try {
                                // With no request, callInCoin becomes null instead of 0; the
                                // (callInCoin ?: 0f) check below covers that.
                                callInCoin = vm.currentRequest?.price?.toFloat()
                            } catch (e: java.lang.Exception) {
                                callInCoin = 0f
                            }
                            // For a callee the checks run in order. targetUserType 2 gives 5.
                            // Otherwise a non-zero receive price gives 0 for a female profile and
                            // 2 for any other. Otherwise positive freeTime gives 3, then a
                            // positive price gives 4, else 0. For example, receivePrice "0",
                            // freeTime 0 and price "1.5" give 4.
                            if (vm.currentRequest?.targetUserType == 2) {
                                5
                            } else {
                                if (coin != 0f) {
                                    val profile = Session.getProfile()
                                    // A null profile counts as not female and gets style 2.
                                    if (profile != null && profile.isFemale) 0 else 2
                                } else if (vCoin > 0) 3 else if ((callInCoin ?: 0f) > 0) 4 else 0
                            }
                        }
                        else -> 0
                    }
                }
                2 -> {
                    when {
                        vm.isCaller() && !vm.isVideoCall() -> {
                            val vCoin = vm.currentRequest?.freeTime ?: 0
                            val profile = Session.getProfile()
                            // While status is 2, a caller on a non-video call with a non-female
                            // profile and freeTime above 0 gets 6. With freeTime 30 the result is
                            // 6; with freeTime 0 it is 0.
                            val freeSpend = profile != null && !profile.isFemale && vCoin > 0
                            if (freeSpend) 6 else 0
                        }
                        else -> 0
                    }
                }
                else -> 0
            }
            // The style value is used directly as the holder type in createPlugin.
            render(style)
        }
    }

    /**
     * Every status gets the same empty meta; the holder type passed to render alone picks the
     * plugin.
     */
    override fun createMeta(status: Int) = ""

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return when (holderType) {
            1 -> VChatImTipsPlugin(host, helper.createShortTip())
            2 -> CalleeTipsPlugin(host, helper.createCompactTip())
            3 -> CallingTipPlugin(host, helper.createDefaultTip())
            // Styles 3 and 4 share the default placement but use different plugin classes.
            4 -> CallingTipsPlugin(host, helper.createDefaultTip())
            5 -> VChatTipsPlugin(host, helper.createNarrowTip())
            6 -> CallingTipsHolder(host, helper.createBackgroundTip())
            else -> EmptyViewHolder()
        }
    }

    companion object
}
