/*
 * Fills the gift floating-screen layout from a GiftMessage: it sets the gift, then builds a
 * localized line from the profile held by ChatTitleViewModel, the gift name, its worth and the
 * message count. The view model is looked up from the fragment's activity on first use, so it is
 * shared with anything else in that activity.
 */
package com.netease.bae.message.impl.detail.floatingscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.FloatingScreenBinding
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ChatTitleViewModel
import unnamed.LayoutIds2
import unnamed.StringResources3
import unnamed.ViewGroupHolder

class FloatingScreenPlugin(locator: ViewGroupHolder<*>, private val fragment: Fragment) :
    PluginBase<FloatingScreenBinding, GiftMessage>(locator, fragment, 30000L) {

    private val giftViewModel: ChatTitleViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(ChatTitleViewModel::class.java)
    }

    override fun onMetaChanged(meta: GiftMessage, force: Boolean) {
        super.onMetaChanged(meta, force)
        // Nothing is bound until PluginBase provides a binding; the super call runs first either
        // way.
        val b = boundBinding ?: return
        b.gift = meta.gift
        // If the attachment, the profile or the attachment's gift is missing, content keeps its
        // previous text while gift has already been updated above.
        val attachment = meta.attachment ?: return
        val receiver = giftViewModel.profile.value ?: return
        val gift = attachment.gift ?: return
        // isReceivedMsg picks lotteryForYou or lotteryForOther; both get the same four arguments
        // in the same order, with worth and count passed as strings.
        b.content = if (meta.isReceivedMsg) {
            ApplicationWrapper.getInstance().getString(
                StringResources3.luckyBox_lotteryForYou,
                receiver.nickName,
                gift.name,
                gift.worth.toString(),
                meta.count.toString()
            )
        } else {
            ApplicationWrapper.getInstance().getString(
                StringResources3.luckyBox_lotteryForOther,
                receiver.nickName,
                gift.name,
                gift.worth.toString(),
                meta.count.toString()
            )
        }
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_floating_screen

    override fun onBind(binding: FloatingScreenBinding) {
        super.onBind(binding)
    }
}
