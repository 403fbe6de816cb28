/*
 * Renders the rocket-related system messages in the chat list: big rocket, rocket coming,
 * lucky-prize hit and lucky-prize draw. bindMessage builds the label text, with a callback that
 * opens a user detail dialog when a tapped span carries an Attachment. It then picks the icon and
 * background from the message type and logs an impression for the big-rocket and rocket-coming
 * types. A single click listener serves two views, told apart by view id. The container opens the
 * message's own web URL. The end icon sends a random text, opens the gift panel or opens a mapped
 * page, depending on the type.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.attachment.Attachment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.message.RocketComingMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.ItemChatRoomRocketLaunchBinding
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketLuckyPrizeDrawMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketLuckyPrizeHitMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import java.io.Serializable
import unnamed.BILog
import unnamed.DrawableResources
import unnamed.ItemClickListener
import unnamed.MessageCallback2
import unnamed.SafeLinkMovementMethod
import unnamed.ViewIds
import unnamed.openGiftPanel

class ChatRoomRocketLaunchHolder(val binding: ItemChatRoomRocketLaunchBinding) :
    ChatRoomBaseViewHolder(binding.root) {


    /**
     * Lazy so the FragmentActivity cast and the lookup happen only when a send first needs the
     * view model.
     */
    val viewModel by lazy { ChatViewModel.of(itemView.context as FragmentActivity) }
    override fun bindMessage(
        position: Int,
        itemData: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        // Without this movement method the link spans in the showing content would not react to
        // taps.
        binding.label.movementMethod = SafeLinkMovementMethod
        binding.showingContent = itemData.getShowingContent(
            itemView.context,
            object : MessageCallback2 {
                override fun onMessage(itemData: AbsMessage, serializable: Serializable?) {
                    if (serializable is Attachment) {
                        // The dialog is shown only while the activity is neither finishing nor
                        // destroyed, since showing one on a dying activity can fail.
                        val activity = binding.root.context as? FragmentActivity ?: return
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            UserDetailDialog.show(activity, serializable.resourceId)
                        }
                    }
                }
            }
        )

        // True for lucky-prize hit and big-rocket messages; it picks the clap icon and the
        // did-launch background, while draw and coming messages get the gift icon.
        val isWillLaunch = itemData is ChatBigRocketLuckyPrizeHitMessage
                || itemData is ChatBigRocketMessage
        binding.chatPicture =
            if (isWillLaunch) {
                "https://cdn.example/img/icchatclap.png"
            } else if (itemData is ChatBigRocketLuckyPrizeDrawMessage || itemData is RocketComingMessage) {
                "https://cdn.example/img/icchatgift.png"
            } else {
                ""
            }

        // Every type not counted in isWillLaunch, including unknown ones, falls through to the
        // will-launch background.
        binding.container.background =
            if (isWillLaunch || itemData is ChatBigRocketMessage) {
                ContextCompat.getDrawable(
                    binding.root.context,
                    DrawableResources.bg_chat_rocket_did_launch
                )
            } else {
                ContextCompat.getDrawable(
                    binding.root.context,
                    DrawableResources.bg_chat_rocket_will_launch
                )
            }

        // One listener for both clickable areas; a view id other than container or
        // endIconContainer does nothing.
        binding.clickListener = View.OnClickListener { view ->
            if (view.id == ViewIds.container) {
                // Each type builds its own URL. An unknown type passes "" to openWebUrl.
                val url = if (itemData is ChatBigRocketMessage) {
                    // Each getUrl call sits in its own branch so itemData is smart-cast to that
                    // message type.
                    itemData.getUrl(view.context)
                } else if (itemData is RocketComingMessage) {
                    itemData.getUrl(view.context)
                } else if (itemData is ChatBigRocketLuckyPrizeHitMessage) {
                    itemData.getUrl(view.context)
                } else if (itemData is ChatBigRocketLuckyPrizeDrawMessage) {
                    itemData.getUrl(view.context)
                } else {
                    ""
                }
                view.context.openWebUrl(url)
                BILog.click().doLog {
                    // Every message type other than big rocket, including an unmatched one, logs
                    // the K289 click spm.
                    val spm = if (itemData is ChatBigRocketMessage) {
                        "26.P57.S000.M60.K287.20407"
                    } else {
                        "26.P57.S000.M60.K289.20411"
                    }
                    setMspm(spm)
                }
            } else if (view.id == ViewIds.endIconContainer) {
                if (itemData is ChatBigRocketMessage) {
                    // The icon stays disabled until sendText calls back, which stops repeated taps
                    // from sending several texts while one is in flight.
                    view.isEnabled = false
                    val randomText = itemData.getRandomText(view.context)!!
                    viewModel.sendText(
                        randomText.text,
                        randomText.attachments ?: emptyList()
                    ) {
                        view.isEnabled = true
                    }
                    BILog.click().doLog {
                        val spm = "26.P57.S000.M60.K288.20409"
                        setMspm(spm)
                    }
                } else if (itemData is ChatBigRocketLuckyPrizeHitMessage) {
                    view.isEnabled = false
                    // Unlike the big-rocket branch, this result is used without the non-null
                    // assertion.
                    val randomText = itemData.getRandomText(view.context)
                    viewModel.sendText(
                        randomText.text,
                        randomText.attachments ?: emptyList()
                    ) {
                        view.isEnabled = true
                    }
                } else if (itemData is RocketComingMessage) {
                    // Assumes the root context is a FragmentActivity; the cast throws if it is
                    // not.
                    openGiftPanel(binding.root.context as FragmentActivity)
                    BILog.click().doLog {
                        val spm = "26.P57.S000.M60.K290.20413"
                        setMspm(spm)
                    }
                } else if (itemData is ChatBigRocketLuckyPrizeDrawMessage) {
                    // The page address comes from mapping the message's viewKey, not from getUrl
                    // as on the container.
                    view.context.openWebUrl(
                        WebUrlResolver.resolveMappedUrl(itemData.viewKey)
                    )
                }
            }
        }

        // Only big-rocket and rocket-coming messages log an impression; the empty spm for other
        // types skips the log below.
        val spm = when (itemData) {
            is ChatBigRocketMessage -> "26.P57.S000.M60.K287.20403"
            is RocketComingMessage -> "26.P57.S000.M60.K289.20405"
            else -> ""
        }
        if (spm.isNotEmpty()) {
            BILog.impress().doLog { setMspm(spm) }
        }

        binding.executePendingBindings()
    }

}
