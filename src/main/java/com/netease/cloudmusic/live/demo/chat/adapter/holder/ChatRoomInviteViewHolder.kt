/*
 * Binds a chat-room invite message into its row and routes taps on it to one of two destinations.
 * bindMessage reads the message's quickReachRet and treats a retKey of "algoRcmdRoomForIM" as a
 * room recommendation; anything else is a contacts-share invite. That flag decides whether the
 * room entrance and cover avatars show, which impression is logged, and what onRoomEntranceClick
 * does. Clicking either opens a party room taken from the view model's recommendRoom data or opens
 * the contacts page with the current liveRoomNo.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.net.Uri
import android.view.View
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.ChatRoomInviteItemBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.message.RoomInviteMessage
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.BILog
import unnamed.ItemClickListener
import unnamed.RouterConst
import java.io.Serializable

class ChatRoomInviteViewHolder(val binding: ChatRoomInviteItemBinding) : ChatRoomBaseViewHolder(binding.root) {


    /**
     * Lazy so the cast to FragmentActivity runs only on first use; the lookup is keyed on the
     * hosting activity.
     */
    private val viewModel by lazy { ChatViewModel.of(itemView.context as FragmentActivity) }
    override fun bindMessage(
        position: Int,
        itemData: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        // A message of another type, or one with no quickReachRet, leaves the row unbound and
        // skips executePendingBindings.
        val data = itemData as? RoomInviteMessage?
        data?.quickReachRet?.let { item ->
            val isQuickReach = item.retKey == "algoRcmdRoomForIM"

            binding.quickReach = item
            binding.roomEntrance.isVisible = isQuickReach
            // Tapping anywhere on the row, not just the entrance, goes through onRoomEntranceClick
            // with the flag computed for this bind.
            binding.root.setOnDebounceClickListener {
                onRoomEntranceClick(isQuickReach, item, it)
            }
            if (isQuickReach) {
                BILog.impress().doLog(binding.root) {
                    setMspm("26.P57.S000.M60.K443.23289")
                    appendBIResource(id = item.tagName ?: "", type = "strategy_type")
                    appendBIResource(id = item.name ?: "", type = "trigger_strategy")
                    appendBIResource(id = item.targetType.toString(), type = "strategy_label")
                    appendBIResource(id = item.scene.toString(), type = "trigger_loc")
                }
            } else {
                BILog.impress().doLog(binding.root) {
                    setMspm("26.P57.S000.M000.K444.23293")
                    appendBIResource(id = viewModel.liveRoomNo.toString(), type = "liveroomno")
                }
            }
            // Every child of roomEntrance is hidden first, then avatar1 to avatar3 are shown one
            // per cover in order; for example, two covers show avatar1 and avatar2 and leave
            // avatar3 hidden, and covers past the third are ignored.
            if (isQuickReach) {
                //room recommend
                binding.roomEntrance.forEach {
                    it.isVisible = false
                }
                item.rcmdRoom?.roomCoverList?.forEachIndexed { index, it->
                    when(index) {
                        0 -> {
                            binding.avatar1.isVisible = true
                            binding.avatar1.loadAvatar(it)
                        }
                        1 -> {
                            binding.avatar2.isVisible = true
                            binding.avatar2.loadAvatar(it)
                        }
                        2 -> {
                            binding.avatar3.isVisible = true
                            binding.avatar3.loadAvatar(it)
                        }
                    }
                }
            }

            // Applies the binding variables now rather than on the next frame, so the row has its
            // final content when it is laid out.
            binding.executePendingBindings()
        }
    }

    /**
     * Routing needs a FragmentActivity, so any other context ends the click with no navigation and
     * no click log.
     */
    private fun onRoomEntranceClick(isQuickReach: Boolean, item: FamilyQuickReach, view: View) {
        val context = binding.root.context
        if (context !is FragmentActivity) return
        if (isQuickReach) {
            // Navigation waits for recommendRoom to deliver a room; a delivered room with
            // liveRoomNo 0 is skipped and nothing opens.
            viewModel.recommendRoom.observeDefault(context, true) { _, partyRoom ->
                if (partyRoom.liveRoomNo == 0L) return@observeDefault
                KRouter.routeInternal(
                    this@ChatRoomInviteViewHolder.context,
                    RouterConst.getUri(arrayListOf("party/room"))
                        .buildUpon()
                        .appendQueryParameter(
                            "liveRoomNo",
                            partyRoom.liveRoomNo.toString()
                        )
                        .appendQueryParameter(
                            "followUserIds",
                            partyRoom.rcmdUserIdList.toString()
                        )
                        .appendQueryParameter("source", "rcmdRoomGuide")
                        .appendQueryParameter("recommend", item.tagName ?: "")
                        .build().toString()
                )
            }
            // Logged straight away on click, before the recommended room has arrived.
            BILog.click().doLog(view) {
                setMspm("26.P57.S000.M60.K443.23291")
                appendBIResource(id = item.tagName ?: "", type = "strategy_type")
                appendBIResource(id = item.name ?: "", type = "trigger_strategy")
                appendBIResource(id = item.targetType.toString(), type = "strategy_label")
                appendBIResource(id = item.scene.toString(), type = "trigger_loc")
            }
        } else {
            // The identifier parameter is a JSON object built from the map, so liveRoomNo 123
            // gives {"scene":"chattingRoom","liveRoomNo":"123"}, with the number sent as a string.
            KRouter.routeInternal(
                context,
                Uri.parse(WebUrlResolver.resolveMappedUrl("rn_contacts"))
                    .buildUpon()
                    .appendQueryParameter("shareType", "chattingRoom")
                    .appendQueryParameter(
                        "identifier", JSON.toJSONString(
                            mapOf(
                                "scene" to "chattingRoom",
                                "liveRoomNo" to viewModel.liveRoomNo.toString()
                            )
                        )
                    )
                    .build().toString()
            )
            BILog.click().doLog(view) {
                setMspm("26.P57.S000.M000.K444.23295")
                appendBIResource(id = viewModel.liveRoomNo.toString(), type = "liveroomno")
            }
        }
    }

}
