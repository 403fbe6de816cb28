/*
 * Renders a gift wall reward message inside the shared user-info chat row. bindMessage lets the
 * parent bind the row, then paints a rounded gradient behind the content area. bindContent works
 * on the ChatRoomGiftWallItemBinding made by createContentBinding: it picks tracking codes from
 * giftWallType, sets the text, mounts a gift wall plugin view through GiftWallViewAttacher and
 * wires the badge click. The click code and a status string chosen during bindContent are reused
 * later by openGiftWall, which builds the web page URL and routes to it.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomGiftWallItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.message.GiftWallRewardsMessage
import unnamed.ActionEvent
import unnamed.ShapeDsl
import unnamed.MessageViewer
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.setTextWithSpans
import java.io.Serializable

class NewChatRoomGiftWallRewardsHolder(binding: ChatRoomUserInfoItemBinding) :
    ChatRoomWithUserInfoViewHolder(binding) {

    /**
     * Impression tracking code, overwritten by every bindContent that passes the type check, so it
     * always matches the last bound message.
     */
    private var exposureSpm = ""
    /**
     * Click tracking code read later by openGiftWall; because the holder is reused, a click logs
     * the value set by the most recent bindContent.
     */
    private var clickSpm = ""

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        super.bindMessage(position, message, itemClick)
        // Replaces the content layout background on every bind with a two-colour gradient and a
        // corner radius of 8.0, after the parent has bound the row.
        binding.contentLayout.background =
            ShapeDsl.gradientColors(Color.parseColor("#66EA7741"), Color.parseColor("#999C3AF2"))
                .withCorner(ShapeDsl.cornerRadius(8.0f)).build()
    }

    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        val giftWallItemBinding = binding as? ChatRoomGiftWallItemBinding
        // Leaves the views and both tracking fields untouched when the layout is not the gift wall
        // item or the message is not a GiftWallRewardsMessage.
        if (giftWallItemBinding == null || message !is GiftWallRewardsMessage) {
            return
        }
        // Only type 2 gets the first pair of codes; every other type, including 1, gets the second
        // pair.
        if (message.giftWallType == 2) {
            exposureSpm = "26.P57.S000.M60.K477.23383"
            clickSpm = "26.P57.S000.M60.K477.23385"
        } else {
            exposureSpm = "26.P57.S000.M60.K478.23387"
            clickSpm = "26.P57.S000.M60.K478.23389"
        }
        //UI埋点
        ActionEvent.impress().doLog {
            mspm = exposureSpm
        }
        giftWallItemBinding.text.setTextColor(message.normalTextColor())
        // Text is set only when getShowingContent returns non-null; otherwise the view keeps
        // whatever text it showed before.
        message.getShowingContent(itemView.context)?.also {
            giftWallItemBinding.text.setTextWithSpans(it)
        }
        // Gets the plugin from the MessageViewer service. The holder's context is cast to
        // FragmentActivity, which throws if the row sits in any other context, and the attacher
        // places the plugin view in giftWallContainer.
        val attacher = ServiceLocator.getService<MessageViewer>().giftWallPlugin(
            context as FragmentActivity,
            GiftWallViewAttacher(giftWallItemBinding.giftWallContainer),
            1002
        )
        // The plugin receives the message icon and a Profile built from targetUserId as a string,
        // and onPageHide is called right after.
        attacher.onIconClick(message.icon, Profile(UserBase("${message.targetUserId}")))
        attacher.onPageHide()

        // 礼物墙状态
        val status = when (message.giftWallType) {
            // Type 1 maps to "both". Type 2 maps to "self" when the session user is the target
            // (session "42", targetUserId 42) and to "other" otherwise. Any other type falls to
            // the else branch.
            1 -> "both"
            // The comparison is between strings, so the numeric targetUserId is turned into a
            // string with a template to match Session.userId.
            2 -> if (Session.instance.userId == "${message.targetUserId}") {
                "self"
            } else {
                "other"
            }
            else -> ""
        }

        // The listener captures this bind's message and status; the next bind replaces it, so a
        // click never uses a stale row.
        giftWallItemBinding.badgeLayout.setOnClickListener {
            openGiftWall(message, status)
        }
    }

    /**
     * The cast succeeds because this method is only reached from the listener that bindContent
     * sets after its GiftWallRewardsMessage check.
     */
    private fun openGiftWall(baseMessage: BaseChatMessage, status: String) {
        val message = baseMessage as GiftWallRewardsMessage
        val targetUserId =
            if (message.giftWallType == 1 && "${message.targetUserId}" == Session.instance.userId) {
                baseMessage.user?.userId.toString()
            } else {
                "${message.targetUserId}"
            }
        // The base address comes from the mapped key "h5_giftWall", and Uri.Builder encodes each
        // appended query value.
        val url = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_giftWall"))
            .buildUpon()
            .appendQueryParameter("targetUserId", targetUserId)
            .appendQueryParameter("sessionId", message.targetImAccId)
            .appendQueryParameter("status", status)
            .build().toString()
        // The click is logged before routing, using the click code chosen by the last bindContent.
        ActionEvent.click().doLog {
            mspm = clickSpm
        }
        KRouter.routeInternal(context, url)
    }

    override fun createContentBinding(): ViewDataBinding {
        return ChatRoomGiftWallItemBinding.inflate(LayoutInflater.from(itemView.context))
    }

    /**
     * Centres the plugin view in the container by constraining all four sides to the parent at
     * wrap_content size, and makes the view follow the locale's layout direction.
     */
    private class GiftWallViewAttacher(container: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(container) {
        override fun attachView(view: View) {
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            container.addView(view.apply { layoutDirection = View.LAYOUT_DIRECTION_LOCALE }, lp)
        }
    }
}
