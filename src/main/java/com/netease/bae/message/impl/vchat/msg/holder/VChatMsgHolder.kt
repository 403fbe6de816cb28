/*
 * Base class for chat message rows. The framework's three-argument render calls super, works out
 * the avatar URL, then hands off to the subclass's four-argument render. Received messages use the
 * partner profile from the shared MessageViewModel, sent ones use the logged-in Session profile,
 * and a missing profile gives an empty string.
 */
package com.netease.bae.message.impl.vchat.msg.holder

import androidx.annotation.ColorRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.ColorRes2
import unnamed.ItemClickListener

abstract class VChatMsgHolder<T : SingleMessage>(binding: ViewDataBinding) :
    TypeBindingViewHolder<T, ViewDataBinding>(
        binding
    ) {
    @ColorRes
    open val backgroundColor: Int = ColorRes2.b_35
    open val cornerRadius = 35.dp()

    protected val activity = context as? FragmentActivity

    /**
     * Read once on first use from VChatViewModel's static holder; if it is null at that moment,
     * this holder keeps null.
     */
    protected val viewModel: MessageViewModel? by lazy {
        VChatViewModel.messageViewModel
    }

    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
        val avatarUrl = if (item.isReceivedMsg()) {
            viewModel?.getProfile()?.avatarImgUrl
        } else {
            Session.profile?.avatarImgUrl
        }.orEmpty()
        render(item, avatarUrl, position, clickListener)
    }
    abstract fun render(
        item: T,
        url: String,
        position: Int,
        clickListener: ItemClickListener<T>?
    )
}
