/*
 * Binds the fields shared by every sent-message row. These are the message, a mask avatar URL from
 * the view model, a VIP flag from the current profile, and whether the view model's session id
 * matches the current one. Each subclass shown calls super.render first and then fills its own
 * bubble.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.holder.vh.MsgDetailBaseHolder
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.Session
import unnamed.ItemClickListener
import unnamed.SessionIdHolder

/**
 * 发送消息基类
 * */
open class MsgDetailSendBaseHolder<T : SingleMessage>(val binding: MessageAvatarItemBinding) : MsgDetailBaseHolder<T>(binding) {

    /**
     * The context must be a FragmentActivity or the cast throws. The view model is
     * activity-scoped, so all holders in that activity share one instance.
     */
    private val vm = (binding.root.context as FragmentActivity).let {
        ViewModelProvider(it).get(MessageDetailViewModel2::class.java)
    }

    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
        binding.message = item
        binding.setContent(vm.maskAvatarUrlData.value)
        // Without a profile the flag is false.
        binding.setOwn(Session.getProfile()?.isVip ?: false)
        binding.sending = vm.sessionIdData.value == SessionIdHolder.instance.getSessionId().value
        binding.executePendingBindings()

    }

}
