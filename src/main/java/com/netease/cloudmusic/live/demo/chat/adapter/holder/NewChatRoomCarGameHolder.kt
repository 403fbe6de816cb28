/*
 * Shows a car game message in the user-info row layout but never shows a dress-up bubble. It
 * paints the content area with the car game gradient and opens the car game page when the row is
 * tapped. Its content binding shows a fixed coin image next to the message text, drawn in the
 * message's normal color.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomCarGameItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import java.io.Serializable
import unnamed.AppColors
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ItemClickListener
import unnamed.PreferenceProvider
import unnamed.ShapeDsl
import unnamed.getAppColor
import unnamed.setTextWithSpans

class NewChatRoomCarGameHolder(binding: ChatRoomUserInfoItemBinding) : ChatRoomWithUserInfoViewHolder(binding) {

    /**
     * Forces the base bind down the noBubble path, whose plain background is replaced right after
     * in bindMessage.
     */
    override fun showBubble(): Boolean {
        return false
    }

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        super.bindMessage(position, message, itemClick)
        // Must run after super.bindMessage, otherwise the black_30 background set by noBubble
        // would overwrite the gradient.
        binding.contentLayout.background = ShapeDsl.withCorner(
            GradientBuilder.gradient(
                getAppColor(AppColors.cargame_start),
                getAppColor(AppColors.cargame_end)
            ),
            CornerRadius.of(8f, 8f, 8f, 8f)
        ).build()

        binding.root.setOnClickListener {
            onCarGameClick(it)
        }
    }

    private fun onCarGameClick(view: View) {
        val activity = view.context as? FragmentActivity
        if (activity != null) {
            routeWithLiveInfo(activity, WebUrlResolver.resolveMappedUrl("mp_cargame"))
            // Stores the tap time under PendantBubble joined with the current user id, and only
            // when the tap came from a FragmentActivity.
            PreferenceProvider.putLong("PendantBubble" + Session.userId, System.currentTimeMillis())
        }
    }

    override fun createContentBinding(): ViewDataBinding {
        return ChatRoomCarGameItemBinding.inflate(LayoutInflater.from(itemView.context))
    }

    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        binding.let {
            // Any other binding type is left untouched.
            if (it is ChatRoomCarGameItemBinding) {
                it.userName = "https://static.example/img/iccargamecoin.png"
                it.text.setTextColor(message.normalTextColor())
                val spannableStringBuilder = message.getShowingContent(itemView.context)
                // When getShowingContent returns null the text view keeps whatever it showed
                // before.
                spannableStringBuilder?.let { contentText ->
                    it.text.setTextWithSpans(contentText)
                }
            }
        }
    }
}
