package com.netease.bae.message.impl.detail.holder.vh.receiver

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.holder.vh.MsgDetailBaseHolder
import com.netease.bae.message.impl.message.SingleMessage
import unnamed.DrawableIds2
import unnamed.ItemClickListener

/**
 * 接收消息基类: the peer's avatar beside a bubble that subclasses fill through rootLayout.
 */
open class MsgDetailReceiveBaseHolder<T : SingleMessage>(val binding: MessageAvatarBinding) : MsgDetailBaseHolder<T>(binding) {

    /**
     * Scoped to the activity, like the send side, so all holders share the detail screen's model.
     */
    private val vm = (binding.root.context as FragmentActivity).let {
        ViewModelProvider(it).get(MessageDetailViewModel2::class.java)
    }

    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
        binding.message = item
        // The text variable carries the avatar url of the peer.
        binding.text = vm.avatarUrlData.value ?: vm.findUserBase()?.avatarImgUrl
        binding.setClickListener { view ->
            clickListener?.onItemClick(view, getAdapterPositionOr(position), item)
        }
        binding.executePendingBindings()
    }

    override fun getBackground() = DrawableIds2.msg_detail_receive_bg
}
