/*
 * Filters incoming gift chat messages and queues the ones that should show a fly effect, wrapping
 * each as GiftInitMeta for a single GiftFlyingServer. That server places its views inside the live
 * container. The queue is set active or inactive from the observed room entry state, and set
 * inactive through the attach hook on the view lifecycle owner. Besides messages handed in from
 * outside, gifts reported by the gift service's inRow stream are converted to chat messages and
 * fed to handle.
 */
package com.netease.cloudmusic.live.demo.gift.init

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.queue.ObservingPriorityQueue
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.attach
import com.netease.play.gift.IGiftService
import unnamed.GiftSendInfo
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.ViewIds5
import unnamed.addViewWithAnchor
import unnamed.setAnchorBottom
import unnamed.setAnchorTop
import unnamed.toChatGiftMessage

/**
 * 用于显示礼物飞的队列
 */
class GiftInitQueue(host: Fragment, binding: LiveInfoLayoutBinding) :
    ObservingPriorityQueue<ChatGiftMessage, GiftInitMeta, GiftFlyingServer>(102) {

    /**
     * Rejects messages that don't need a fly, that carry their own animation or have gift type
     * 402, and any message while the game mic is on or PK should finish. A null micEnabled value
     * counts as off.
     */
    override fun accept(msg: ChatGiftMessage): Boolean {
        if (!msg.needShowFly()) {
            return false
        }

        if (msg.hasAnim()) {
            return false
        }

        if (msg.gift.giftType == 402) {
            return false
        }

        // 不显示游戏麦和PK之中的礼物飞屏
        if (gameMicViewModel.micEnabled.value == true) {
            return false
        }
        if (pkInfoViewModel.shouldFinishPk()) {
            return false
        }

        return true
    }

    private val roomDetailViewModel = RoomDetailViewModel.instance()

    private val gameMicViewModel = RoomGameMicViewModel.obtain()

    private val pkInfoViewModel = PkInfoViewModel.create()

    init {
        host.viewLifecycleOwner.also {
            // The room state drives activity: entering activates the queue and leaving deactivates
            // it.
            roomDetailViewModel.roomInfoDisplayLive.observe(it, ::onRoomStateChanged)

            it.attach {
                setActive(false)
            }

            servers += GiftFlyingServer(this, GiftLayoutHolder(binding.liveContainer), host)

            ServiceLocator.getService(IGiftService::class.java).inRow.observeWithNoStick(it, ::onInRowChanged)
        }
    }

    private fun onRoomStateChanged(state: RoomEntryState) {
        setActive(state.enter)
    }

    /**
     * Null values from inRow are skipped; the others are converted and passed to handle.
     */
    private fun onInRowChanged(info: GiftSendInfo?){
        info?.run {
            handle(this.toChatGiftMessage())
        }
    }

    override fun transform(item: ChatGiftMessage): GiftInitMeta {
        return GiftInitMeta(item)
    }

    /**
     * Places each server view in the container's constraint layout, anchored to chatRecyclerView
     * at the bottom and animationContainer at the top, before adding it.
     */
    class GiftLayoutHolder(layout: PagedConstraintLayout): ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            view.setAnchorBottom(ViewIds5.chatRecyclerView)
            view.setAnchorTop(ViewIds5.animationContainer)
            container.addViewWithAnchor(view)
        }
    }
}
