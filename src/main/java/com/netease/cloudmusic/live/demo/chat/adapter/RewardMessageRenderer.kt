/*
 * Fills a reward-message row from a ChatGetRewardsMessage and wires its analytics. bindView logs a
 * view event, sets the styled text, label, arrow icon and an optional gradient background, then
 * logs an impression code chosen by businessType. Jump URLs are resolved up front by
 * resolveJumpUrl, so the click handler only reads captured values when it opens them and logs
 * click events. hasLinkWord decides whether the text gets a link-aware movement method.
 */
package com.netease.cloudmusic.live.demo.chat.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.ChatRoomRewardsItemBinding
import com.netease.cloudmusic.live.demo.message.ChatGetRewardsMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.ActionEvent
import unnamed.EventLogger
import unnamed.SafeLinkMovementMethod
import unnamed.ShapeDsl
import unnamed.ViewIds5
import unnamed.setTextWithSpans

class RewardMessageRenderer() {
    fun bindView(
        context: Context,
        message: ChatGetRewardsMessage,
        binding: ChatRoomRewardsItemBinding,
        setBackground: Boolean = true,
    ) {
        // The room number comes from the RoomDetailViewModel held in ViewModelStoreHolder(0), and
        // a null fullContent gives an empty roomMsgKey.
        EventLogger.logRomMessage(
            actionCode = "roomMsg",
            source = "clientView",
            tvWallkey = message.fullContent?.roomMsgKey.orEmpty(),
            position = "ROOM_MSG",
            liveRoomNo = ViewModelProvider(ViewModelStoreHolder(0))
                .get(RoomDetailViewModel::class.java).currentLiveRoomNo.toString(),
            businessType = message.businessType.toString()
        )
        // Text is only set when getShowingContent returns non-null; otherwise the binding keeps
        // whatever text it had.
        message.getShowingContent(context)?.run {
            binding.messageText.setTextWithSpans(this)
        }
        binding.setLabel(message.fullContent?.icon)
        // Only an empty arrowIcon hides the icon; a null arrowIcon or null fullContent makes the
        // comparison false and leaves it visible.
        binding.icon.visibility = if (message.fullContent?.arrowIcon?.isEmpty() == true) View.GONE else View.VISIBLE
        val startColor = message.fullContent?.startColor
        val endColor = message.fullContent?.endColor
        if (setBackground) {
            // runCatching swallows both the NullPointerException from a missing color and a parse
            // failure from a malformed one, leaving the background unchanged.
            runCatching {
                binding.root.background = ShapeDsl.gradientColors(
                    startColor = Color.parseColor(startColor!!),
                    endColor = Color.parseColor(endColor!!)
                ).withCorner(ShapeDsl.cornerRadius(8f)).build()
            }
            message.fullContent?.transparency?.let {
                // Transparency is a percentage mapped to 0..255 with integer division, e.g. 50
                // gives 12750 / 100 = 127 and 100 gives 255.
                binding.root.background.alpha = (it * 255) / 100
            }
        }
        if (hasLinkWord(message)) {
            // Clickable link spans only react to taps when the TextView has a link-aware movement
            // method.
            binding.messageText.movementMethod = SafeLinkMovementMethod
        }
        // Both URLs are computed once at bind time and captured by the click lambda below.
        val containerJumpUrl = resolveJumpUrl(message, message.fullContent?.containerJump.orEmpty())
        val iconJumpUrl = resolveJumpUrl(message, message.fullContent?.iconJump.orEmpty())
        // Every branch here is non-empty, so mspmNew is never null; 115007 and 115008 share one
        // code and unmatched types fall to the default.
        val mspmNew = when (message.businessType) {
            115002 -> "26.P57.S000.M60.K425.23154"
            115003 -> "26.P57.S000.M60.K427.23156"
            115004 -> "26.P57.S000.M60.K430.23168"
            115007, 115008 -> {
                "26.P57.S000.M000.K464.23368"
            }

            115012, 115013 -> {
                "26.P57.S000.M60.K490.23431"
            }

            else -> "26.P57.S000.M60.K429.23158"
        }.takeIf { it.isNotEmpty() }
        if (mspmNew != null) {
            ActionEvent.impress().doLog {
                mspm = mspmNew
                // Only the shared 115007/115008 code gets two extra resources: the live room
                // number and a type of launch_game for 115007 or last_player for 115008.
                if (mspm == "26.P57.S000.M000.K464.23368") {
                    appendBIResource(
                        resourceId = RoomDetailViewModel.instance().currentLiveRoomNo.toString(),
                        resourceType = "liveroomno"
                    )
                    appendBIResource(
                        resourceId = if (message.businessType == 115007) "launch_game" else "last_player",
                        resourceType = "type"
                    )
                }
            }
        }
        binding.setClickHandler { view ->
            when (view.id) {
                ViewIds5.container -> {
                    view.context.openWebUrl(containerJumpUrl)
                    // Unlike the impression table, the else branch is empty and becomes null, so
                    // types such as 115012 log an impression but no click event.
                    val mspm = when (message.businessType) {
                        115002 -> "26.P57.S000.M60.K426.23164"
                        115003 -> "26.P57.S000.M60.K428.23166"
                        115004 -> "26.P57.S000.M60.K430.23168"
                        115007, 115008 -> {
                            "26.P57.S000.M000.K464.23366"
                        }

                        115029 -> {
                            "26.P57.S000.M189.K766.24055"
                        }

                        115026 -> {
                            "26.P57.S000.M192.K769.24049"
                        }

                        115030 -> {
                            "26.P57.S000.M191.K768.24051"
                        }

                        115024 -> {
                            "26.P57.S000.M190.K767.24053"
                        }

                        else -> ""
                    }.takeIf { it.isNotEmpty() }
                    if (mspm != null) {
                        ActionEvent.click().doLog {
                            this.mspm = mspm
                            if (this.mspm == "26.P57.S000.M000.K464.23366") {
                                appendBIResource(
                                    resourceId = RoomDetailViewModel.instance().currentLiveRoomNo.toString(),
                                    resourceType = "liveroomno"
                                )
                                appendBIResource(
                                    resourceId = if (message.businessType == 115007) "launch_game" else "last_player",
                                    resourceType = "type"
                                )
                            }
                        }
                    }
                    // This click log runs for every container tap, whether or not an mspm code was
                    // found above.
                    EventLogger.logRomMessage(
                        actionCode = "roomMsg",
                        source = "clientClick",
                        tvWallkey = message.fullContent?.roomMsgKey.orEmpty(),
                        position = "ROOM_MSG",
                        liveRoomNo = ViewModelProvider(ViewModelStoreHolder(0))
                            .get(RoomDetailViewModel::class.java).currentLiveRoomNo.toString(),
                        businessType = message.businessType.toString()
                    )
                }

                ViewIds5.endIconContainer -> {
                    // Icon taps only open the icon URL and log nothing.
                    view.context.openWebUrl(iconJumpUrl)
                }
            }
        }
        binding.executePendingBindings()
    }

    /**
     * For the five listed types, a message from another user gets petTargetUserId appended, e.g.
     * "page?a=1" with userId 42 becomes "page?a=1&petTargetUserId=42"; a caught parse exception
     * yields "".
     */
    private fun resolveJumpUrl(message: ChatGetRewardsMessage, jumpUrl: String): String {
        return when (message.businessType) {
            115002, 115003, 115004, 115007, 115008 -> {
                val uri = try {
                    Uri.parse(jumpUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A null user makes this false, so it takes the branch that keeps the URL
                // unchanged.
                if (message.user?.isMe == false) {
                    uri?.buildUpon()?.appendQueryParameter("petTargetUserId", message.user?.userId)
                        ?.build()?.toString() ?: return ""
                } else {
                    uri?.toString() ?: return ""
                }
            }

            else -> {
                // Other business types use the URL exactly as given, without parsing.
                jumpUrl
            }
        }
    }

    private fun hasLinkWord(message: ChatGetRewardsMessage): Boolean {
        // A link word is type 1 or 3 with a non-empty url; a null fullContent or null words list
        // counts as none.
        return (message.fullContent?.words?.any { (it.type == 1 || it.type == 3) && it.url.isNotEmpty() }
            ?: false)
    }
}
