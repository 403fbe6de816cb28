/*
 * Base for child holders inside a team chat message. After the standard render, it sets the root
 * view's layout direction so that received and sent messages face opposite ways in both RTL and
 * LTR locales. Subclasses can turn this off by overriding needMirror. addParent does nothing, so a
 * parent holder can attach a child without side effects.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base

import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

import team.meta.TeamMessage

import unnamed.ItemClickListener
import unnamed.ParentViewAttacher
import unnamed.RtlUtils

/**
 * 公会消息，基本的子Holder
 */
abstract class BaseFamilyTeamChatChildViewHolder<T : TeamMessage, B : ViewDataBinding>
(val binding: B) : TypeBindingViewHolder<T, B>(binding),
    ParentViewAttacher {
    @CallSuper
    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
        // When needMirror returns false, the root keeps whatever layout direction it already had,
        // which may be one set during an earlier render of a recycled view.
        if (needMirror()) {
            //Rtl vs NotReceived -> NotMirror
            //Rtl vs Received -> Mirror
            //NotRtl vs NotReceived -> Mirror
            // NotRtl vs Received -> NotMirror
            if (item.isReceivedMsg) {
                binding.root.layoutDirection =
                    if (RtlUtils.isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            } else {
                binding.root.layoutDirection =
                    if (RtlUtils.isRtl()) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
            }
        }
    }

    open fun needMirror(): Boolean = true

    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>, parentBinding: ViewDataBinding
    ) {
    }
}
