/*
 * Shows a team voice message as a child view. render turns the attachment's duration into seconds
 * and uses that number for the bubble width and the shown length. It shows the unplayed indicator
 * only for received messages whose status is not read. addParent styles the duration text and
 * container from the kind of parent.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub

import android.view.View
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.TeamAudioItemBinding
import com.netease.bae.message.databinding.TeamMessageHeaderBinding
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamChildViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamParentSingleChildHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import team.message.TeamAudioMessage
import unnamed.ItemClickListener
import unnamed.durationToSeconds
import unnamed.ScreenWidthCalculator

internal class TeamChildAudioViewHolder(binding: TeamAudioItemBinding) :
    BaseTeamChildViewHolder<TeamAudioMessage, TeamAudioItemBinding>(binding) {
    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>,
        parentBinding: ViewDataBinding
    ) {
        val isComplex =
            parent is BaseTeamParentSingleChildHolder<*, *> && parentBinding is TeamMessageHeaderBinding
        binding.durationText.run {
            configTextColor(this, isComplex)
        }
        binding.container.run {
            configBackground(this, isComplex)
        }
    }


    override fun render(
        item: TeamAudioMessage,
        position: Int,
        listener: ItemClickListener<TeamAudioMessage>?
    ) {
        super.render(item, position, listener)
        // A missing attachment gives a duration of 0, which still goes through the conversion and
        // the width calculation.
        val rawDuration = item.attachment?.duration ?: 0L
        val duration = durationToSeconds(rawDuration)
        // The width is set again on every bind, so a recycled row does not keep the width of an
        // earlier message.
        binding.container.layoutParams.width = ScreenWidthCalculator.calculateWidth(duration)
        binding.setAudioMessage(item)
        binding.setTimestamp(duration)
        val playIcon = binding.playIcon
        // A message must be received and unread to show the icon, so sent messages always hide it.
        playIcon.visibility = if (item.isReceivedMsg && item.raw.status != MsgStatusEnum.read) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.setClickListener(View.OnClickListener {
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        })
        binding.executePendingBindings()
    }

}
