/*
 * Base for chat rows that show the sender's avatar, a name line and a bubble around content that a
 * subclass supplies. Each bind first picks the bubble style from the sender's dress-up data. It
 * then fills the profile, subtitle and click handlers, and finally re-attaches the subclass's
 * content view inside rootLayout and hands it to bindContent. The content binding is created once
 * per holder through createContentBinding and reused on every later bind. Subclasses should
 * inflate it there and fill it only in bindContent, and can turn bubbles off with showBubble.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.dress.IDressManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.message.SystemMessage
import com.netease.cloudmusic.live.demo.chat.message.TextMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.message.FriendOnMicSendGiftMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.utils.Colors
import java.io.Serializable
import unnamed.AppColors
import unnamed.AppStrings
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.StrokeSpec
import unnamed.UserProfileNavigator
import unnamed.getAppColor

abstract class ChatRoomWithUserInfoViewHolder(val binding: ChatRoomUserInfoItemBinding) :
    ChatRoomBaseViewHolder(binding.root) {

    /**
     * Created on first access, so createContentBinding runs once per holder and every later bind
     * of a recycled holder reuses the same content view.
     */
    private val childBinding = lazy {
        createContentBinding()
    }

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        // When showBubble is false, or the sender has no bubble, the row falls back to the plain
        // dark rounded background from noBubble.
        if (showBubble()) {
            when (val it = message.user?.dressUpInfos?.bubble) {
                null -> {
                    noBubble()
                }

                else -> {
                    // New-style bubble: drawn from the dress-up colors instead of an image
                    if (it.decorateType == 3 && it.isNewBubble) {
                        // Looks the dress-up entry up by configId; a missing service and an
                        // unknown id both end in noBubble.
                        val dressup =
                            ServiceLocator.getService(IDressManager::class.java)?.getBubbleById(it.configId)
                        if (dressup != null) {
                            binding.dressup = dressup
                            binding.displayName = ""
                            // An absent or unparseable bgColor falls back to the app's black_30
                            // color.
                            val bgColor = runCatching {
                                dressup.extraJsonDto?.bgColor?.let { color -> Color.parseColor(color) }
                            }.getOrNull() ?: getAppColor(AppColors.black_30)
                            val transparent = runCatching {
                                dressup.extraJsonDto?.bgTransparency?.toIntOrNull()
                            }.getOrNull() ?: 0
                            // bgTransparency is read as a percentage: "30" gives 30 / 100f = 0.3
                            // as the alpha factor, while a missing or non-numeric value gives 0.
                            val nbColor = Colors.getColorWithAlpha(bgColor, transparent / 100f)
                            // parseColor throws on a null or malformed borderColor; runCatching
                            // turns that into 0, a fully transparent stroke.
                            val nbBorderColor = runCatching {
                                Color.parseColor(dressup.extraJsonDto?.borderColor)
                            }.getOrNull() ?: 0
                            binding.newBubbleView.isVisible = true
                            binding.newBubbleView.background = GradientBuilder.solid(nbColor)
                                .withCorner(CornerRadius.all(8f))
                                .withStroke(StrokeSpec.create(nbBorderColor, 1f))
                                .build()
                        } else {
                            noBubble()
                        }
                    } else {
                        // Image bubble: the URL goes to displayName and the content background
                        // becomes transparent so the image shows through; an empty URL counts as
                        // no bubble.
                        val imgUrl = message.user?.dressUpInfos?.bubble?.imgUrl ?: ""
                        if (imgUrl.isEmpty()) {
                            noBubble()
                        } else {
                            binding.newBubbleView.isVisible = false
                            binding.newBubbleView.background = null
                            binding.displayName = imgUrl
                            binding.contentLayout.background = ColorDrawable(Color.TRANSPARENT)
                        }
                    }
                }
            }
        } else {
            noBubble()
        }

        binding.profile = message.user
        // True only for a TextMessage whose sendSuccess() is false; every other message type gets
        // false.
        binding.familyMember = if (message is TextMessage && !message.sendSuccess()) true else false

        binding.avatar.setOnClickListener {
            onAvatarClick(message, it)
        }

        // For a TextMessage this resends its text and attachments, or posts a local rule-violation
        // notice when antiSpam is set; other message types do nothing.
        binding.closeButton.setOnClickListener {
            onMessageTextClick(message, it)
        }

        // A party room that is live hides the subtitle; otherwise a friend-on-mic gift shows the
        // friends label and every other message shows the sender's role label from the room view
        // model.
        binding.subtitle =
            if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) ""
            else if (message is FriendOnMicSendGiftMessage) {
                context.getString(AppStrings.common_friends)
            } else {
                RoomDetailViewModel.instance().getRoleLabel(message.user?.userId)
            }

        binding.familyTag.setOnClickListener {
            onFamilyClick(message, this, it)
        }

        binding.genderIcon.setOnClickListener {
            onUserInfoClick(this, message, it)
        }

        // Pushes the bound variables into the views now rather than on the next frame, so a
        // recycled row does not briefly show the previous message.
        binding.executePendingBindings()

        // The content view is the same object on every bind and stays a child of rootLayout after
        // the first one; clearing the children first avoids adding a view that still has a parent,
        // which Android rejects.
        binding.rootLayout.removeAllViews()

        binding.rootLayout.addView(
            channelBinding.root,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })

        // Receives the lazily created content binding, not the outer item binding, even though the
        // parameter is also named binding.
        bindContent(channelBinding, message, position)
    }

    /**
     * Resets every field the two bubble branches may set, so a reused holder keeps nothing from an
     * earlier message's bubble.
     */
    private fun noBubble() {
        binding.displayName = ""
        binding.contentLayout.background = GradientBuilder.solid(getAppColor(AppColors.black_30))
            .withCorner(CornerRadius.all(8f))
            .build()
        binding.dressup = null
        binding.newBubbleView.isGone = true
        binding.newBubbleView.background = null
    }

    private fun onAvatarClick(message: BaseChatMessage, view: View) {
        // Does nothing when the view is not hosted in a FragmentActivity; a sender without a
        // userId opens the dialog with an empty id.
        val activity = view.context as? FragmentActivity ?: return
        UserDetailDialog.show(activity, message.user?.userId ?: "")
    }

    private fun onMessageTextClick(message: BaseChatMessage, view: View) {
        val activity = view.context as? FragmentActivity ?: return
        if (message is TextMessage) {
            val vm = ChatViewModel.get(activity)
            if (message.antiSpam) {
                vm.send(SystemMessage(ApplicationWrapper.getInstance().getString(AppStrings.message_messageViolateRule)))
            } else {
                vm.sendText(message.text?:"", message.attachments ?: emptyList())
            }
        }
    }

    private fun onFamilyClick(message: BaseChatMessage, holder: ChatRoomWithUserInfoViewHolder, view: View) {
        // A sender without a family sends an empty liveRoomNo to the page mapped to h5_roomInfo.
        val familyId = message.user?.family?.familyId?.toString() ?: ""
        val familyRoomRoute = WebUrlResolver.resolveMappedUrl("h5_roomInfo")
        KRouter.routeInternal(
            holder.context,
            Uri.parse(familyRoomRoute).buildUpon()
                .appendQueryParameter("liveRoomNo", familyId)
                .build()
        )
    }

    private fun onUserInfoClick(holder: ChatRoomWithUserInfoViewHolder, message: BaseChatMessage, view: View) {
        UserProfileNavigator.open(holder.context, message.user)
    }

    /**
     * Must return a newly inflated binding; it is called once per holder through childBinding.
     */
    abstract fun createContentBinding(): ViewDataBinding

    abstract fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int)

    /**
     * Returning false makes every bind take the noBubble path regardless of the sender's dress-up
     * data.
     */
    open fun showBubble(): Boolean = true

    private val channelBinding
        get() = childBinding.value

}
