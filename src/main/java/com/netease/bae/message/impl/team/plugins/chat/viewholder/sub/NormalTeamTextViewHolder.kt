/*
 * Shows a team chat text message as a child view inside a parent message row. render sets the
 * click listener and the text from parseText, then applies the bindings at once. parseText gets
 * the message's display content, sends any tapped Attachment to jumpToDetail, and runs the result
 * through the emoji service. jumpToDetail routes to the user's own profile, or to a team user card
 * that carries the group id from vm. addParent picks the text color and background from the kind
 * of parent it is attached to.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.attachment.Attachment
import com.netease.appcommon.ui.IEmoji
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ChatTextBinding
import com.netease.bae.message.databinding.TeamMessageHeaderBinding
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamChildViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.base.BaseTeamParentSingleChildHolder
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.im.AbsMessage
import java.io.Serializable
import team.message.TeamTextMessage
import unnamed.ItemClickListener
import unnamed.MessageCallback2
import unnamed.RouteParamUtils
import unnamed.SafeLinkMovementMethod
import unnamed.ServiceLocator

internal class NormalTeamTextViewHolder(binding: ChatTextBinding) :
    BaseTeamChildViewHolder<TeamTextMessage, ChatTextBinding>(binding) {
    private fun jumpToDetail(attachment: Attachment) {
        val userId = attachment.resourceId
        // The attachment's resourceId is treated as a user id, so a match with the session user
        // opens the profile detail route with no group id.
        if (userId == Session.instance.userId) {
            val me = RouteParamUtils.buildPathUri(arrayListOf("profile/detail")).buildUpon()
                .appendQueryParameter("userId", userId)
                .build().toString()
            KRouter.routeInternal(itemView.context, me)
        } else {
            // When detailInfoLive has no value, the nullable groupId turns into the text "null" in
            // the query.
            val url = RouteParamUtils.buildPathUri(arrayListOf("team/userCard")).buildUpon()
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("groupId", vm.detailInfoLive.value?.groupId.toString())
                .build().toString()
            KRouter.routeInternal(itemView.context, url)
        }
    }

    private fun parseText(item: TeamTextMessage): CharSequence {
        // The movement method is set before the content is built, so link spans in the returned
        // text respond to taps.
        binding.chatText.movementMethod = SafeLinkMovementMethod
        val text = item.getShowingContent(itemView.context, object : MessageCallback2 {
            override fun onMessage(msg: AbsMessage, serializable: Serializable?) {
                // Only Attachment payloads navigate, and only when the item's context is a
                // FragmentActivity; all other callbacks are ignored.
                if (serializable is Attachment && itemView.context is FragmentActivity) {
                    jumpToDetail(serializable)
                }
            }
        })
        // If the content is null, the empty string is returned and emoji processing is skipped.
        return text?.let {
            ServiceLocator.instance.getService(IEmoji::class.java).emojiProcess(it)
        } ?: ""
    }

    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>,
        parentBinding: ViewDataBinding
    ) {
        // Both checks must hold; either one alone leaves isComplex false for both the text color
        // and the background.
        val isComplex =
            parent is BaseTeamParentSingleChildHolder<*, *> && parentBinding is TeamMessageHeaderBinding
        binding.chatText.run {
            configTextColor(this, isComplex)
        }
        binding.container.run {
            configBackground(this, isComplex)
        }
    }

    override fun render(
        item: TeamTextMessage,
        position: Int,
        listener: ItemClickListener<TeamTextMessage>?
    ) {
        super.render(item, position, listener)
        // The lambda calls getAdapterPositionOr at click time, with the bound position passed in,
        // instead of using the bind-time position directly.
        binding.setClickListener(View.OnClickListener {
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        })
        binding.setText(parseText(item))
        binding.executePendingBindings()
    }
}
