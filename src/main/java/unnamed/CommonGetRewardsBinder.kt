/*
 * Binds a common get-rewards chat message into a reward item layout. It logs a view event, sets
 * the message text and icon fields, and can paint a gradient background. The click listener routes
 * each tapped view to a jump URL from the message's full content. Link movement is turned on only
 * when some word in that content is clickable.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.netease.cloudmusic.live.demo.databinding.PartyRewardItemBinding
import com.netease.cloudmusic.live.demo.message.CommonGetRewardsMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder

import meta.CommonGetRewardsMeta

class CommonGetRewardsBinder {

    /**
     * Each of the three view ids opens its own URL from the meta; a null URL, or any other id,
     * does nothing.
     */
    private fun onContentClick(fullContent: CommonGetRewardsMeta, v: View) {
        when (v.id) {
            R.id.container -> {
                fullContent.containerJump?.let { v.context.openWebUrl(it) }
            }
            ViewIds5.leadingView -> {
                fullContent.leadingIconJump?.let { v.context.openWebUrl(it) }
            }
            ViewIds5.endIconContainer -> {
                fullContent.iconJump?.let { v.context.openWebUrl(it) }
            }
            else -> {}
        }
    }

    private fun hasClickableWord(message: CommonGetRewardsMessage): Boolean {
        message.fullContent?.words?.let { words ->
            for (i in 0 until words.size)
                words[i].let {
                    // Word types 1 and 3 count only when their url is non-empty, and the first
                    // match ends the scan.
                    if ((it.type == 1 || it.type == 3) && it.url.isNotEmpty()) {
                        return true
                    }
                }
        }
        return false
    }

    fun bind(
        context: Context,
        message: CommonGetRewardsMessage,
        binding: PartyRewardItemBinding,
        needBackGround: Boolean = true
    ) {
        // Without full content nothing is bound, and nothing is logged either.
        val fullContent = message.fullContent ?: return
        // roomMsgKey falls back to an empty string, and the live room number is read from
        // RoomDetailViewModel through a new ViewModelProvider.
        EventLogger.logRomMessage(
            actionCode = "roomMsg",
            source = "clientView",
            tvWallkey = message.fullContent?.roomMsgKey ?: "",
            position = "ROOM_MSG",
            liveRoomNo = ViewModelProvider(ViewModelStoreHolder(0))
                .get(RoomDetailViewModel::class.java).currentLiveRoomNo.toString(),
            businessType = message.businessType.toString()
        )
        message.getShowingContent(context)?.let {
            binding.messageText.setTextWithSpans(it)
        }
        binding.subtitle = fullContent.icon
        binding.rewardCount = fullContent.arrowIcon
        binding.title = fullContent.leadingIcon
        if (needBackGround) {
            val startColorList = fullContent.startColorInt
            val endColorList = fullContent.endColorInt
            // Blends the start and end colour lists with 8-unit corners; when needBackGround is
            // false, the layout's existing background stays.
            binding.rootLayout.background =
                ShapeDsl.gradientColors(startColorList, endColorList)
                    .withCorner(ShapeDsl.cornerRadius(8f))
                    .build()
        }
        if (hasClickableWord(message)) {
            binding.messageText.movementMethod = SafeLinkMovementMethod
        }
        binding.clickHandler = View.OnClickListener { onContentClick(fullContent, it) }

        // Pushes the new binding values to the views now rather than on the next frame.
        binding.executePendingBindings()
    }
}
