/*
 * Builds an eight-cell mic seat group for a party room, pairing each seat position with a
 * NormalMicItemPluginV2 bound to its LiveRoomSeatBinding cell. The init block registers seat
 * behaviours and three listeners. Mic user updates pass offsets to the matching children. Mic
 * events play a sticker once per position or reset a seat. The first seat map seen after room
 * entry decides whether to show a welcome tip. popupWindow is the state shared by all tip code:
 * showWelcomeTip creates it, and it is cleared five seconds later by hideTipTask, when a dialog
 * appears, or on unbind.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.CellGridBinding
import com.netease.cloudmusic.live.demo.databinding.LayoutPartyMicTipBinding
import com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.bvehavior.ActiveMicBehavior
import com.netease.cloudmusic.live.demo.mic.bvehavior.SecondMicBehavior
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.ground.app.ground.holder.GroundUserHolderBase
import com.netease.cloudmusic.utils.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseGroundUserPlugin
import unnamed.FamilyAdminViewModel
import unnamed.ItemClickListener
import unnamed.LayoutIds5
import unnamed.MicItemClickHandler
import unnamed.StringResourceIds5
import unnamed.UserSeatState
import unnamed.ViewHost

/**
 * 麦位广场Group V2版本
 */
class MicGroundGroupV2(
    self: LiveData<UserSeatState<MicMeta>>,
    locator: ViewHost,
    val fragment: Fragment
) : GroundUserHolderBase<CellGridBinding, MicMeta>(self, locator, fragment) {

    private val micVm by lazy { MicViewModel.obtain() }
    private val roomDetailVm by lazy { RoomDetailViewModel.instance() }
    /**
     * requireActivity throws if the fragment is not attached, so these lazy models must first be
     * touched only while it is attached.
     */
    private val chatVm by lazy { ChatViewModel.of(fragment.requireActivity()) }
    private val bannerVm by lazy { FamilyAdminViewModel.obtain(fragment.requireActivity()) }

    /**
     * The same layout id is passed to MicPositionFlipperGroup once the binding exists.
     */
    override fun getLayoutId(): Int = LayoutIds5.layout_party_mic_group_v2

    /**
     * Set only after the two-second delay in onBindingCreated, so it stays null if the view detaches
     * before then.
     */
    private var pendingTask: MicPositionFlipperGroup? = null
    /**
     * The welcome tip currently shown; each dismiss path sets it back to null, so a later dismiss
     * does nothing.
     */
    private var popupWindow: PopupWindow? = null

    // Dismisses the welcome tip on the main thread, ignoring any failure
    private val hideTipTask = Runnable {
        val activity = fragment.activity ?: return@Runnable
        Handler(Looper.getMainLooper()).post {
            if (!activity.isFinishing) {
                runCatching {
                    popupWindow?.takeIf { it.isShowing }?.let { window ->
                        window.dismiss()
                        popupWindow = null
                    }
                }
            }
        }
    }

    init {
        setStarted(true)
        getLocator().add(ActiveMicBehavior(fragment))
        getLocator().add(SecondMicBehavior(fragment))
        getLocator().add(MicItemClickHandler(fragment))

        // For each update, this picks children whose user number matches update.userNo, or the
        // owner seat when userNo is 0, then keeps only those with count 3. For example, an update
        // with userNo 0 and offset 5 calls onOffsetChanged(5) on the owner's child only. A null
        // userNo never matches.
        micVm.micUsersLive.observe(lifecycleOwner()) { list ->
            list.forEach { update ->
                children.filter { ql -> ql.user2.user.user?.userNo?.toLong() == update.userNo || ql.user2.isOwner && update.userNo == 0L }
                    .filter { ql -> ql.user2.count == 3 }
                    .forEach { ql -> ql.onOffsetChanged(update.offset) }
            }
        }
        // Event positions are 1-based, so position 3 maps to children[2]; positions outside
        // 1..children.size are ignored. This runs in the fragment's scope, not the view's.
        fragment.lifecycleScope.launch {
            micVm.micEventFlowValue.collect { effect ->
                if (effect.position >= 1 && effect.position <= children.size) {
                    val item = children[effect.position - 1] as? NormalMicItemPluginV2
                    if (effect.on) {
                        // The per-position flag is set after the sticker plays, so repeated
                        // on-events for that position play nothing while the flag stays true.
                        // Off-events reset the seat regardless of the flag.
                        if (micVm.positionFlagsValue[effect.position] != true) {
                            item?.playSticker(effect.user.benefitInfos?.get("posGuard")?.dynamicImageUrl
                                ?: "")
                            micVm.positionFlagsValue[effect.position] = true
                        }
                    } else item?.resetMic()
                }
            }
        }
        // This is an object rather than a lambda so it can remove itself. Seat maps that arrive
        // before roomState.enter is true are ignored, and the observer stays registered until
        // then.
        micVm.seatMapLive.observe(lifecycleOwner(), object : Observer<Map<Int, UserSeatState<MicMeta>>> {
            override fun onChanged(t: Map<Int, UserSeatState<MicMeta>>?) {
                val roomState = micVm.roomStateLive.value
                if (roomState?.enter == true) {
                    roomDetailVm.enterLive?.let { info ->
                        if (info.rcmdType == "room") {
                            showCreatorWelcome(t)
                        } else {
                            // Uses followUserIds if it is non-empty, else a one-item list of
                            // followUserId if that is non-empty, else null.
                            val follows = info.followUserIds?.takeIf { it.isNotEmpty() }
                                ?: if (info.followUserId.isNotEmpty()) listOf(info.followUserId) else null
                            if (!follows.isNullOrEmpty()) {
                                var show = false
                                // Only the first followed user found seated with count 3, in the
                                // map's iteration order, gets a tip. The show flag blocks the
                                // rest.
                                t?.values?.forEach { seat ->
                                    if (follows.contains(seat.userId) && seat.count == 3 && !show) {
                                        showWelcomeTip(seat, info.followUserId.isEmpty())
                                        show = true
                                    }
                                }
                                // When the list came from followUserIds and none of them is
                                // seated, a welcome chat message is sent instead of a tip.
                                if (!show && info.followUserId.isEmpty()) {
                                    chatVm.sendWelcomeTo(follows)
                                }
                            }
                        }
                    }
                    // The observer is removed even when enterLive is null, so the welcome logic
                    // runs at most once.
                    micVm.seatMapLive.removeObserver(this)
                }
            }
        })
    }

    override fun onBindingCreated(binding: CellGridBinding) {
        super.onBindingCreated(binding)
        // Any dialog being shown dismisses the tip.
        roomDetailVm.dialogShownLive.observeWithNoStick(lifecycleOwner()) { showing -> if (showing) scheduleTipDismiss() }
        // Tied to the view lifecycle, so the two-second delay is cancelled if the view goes away
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            pendingTask = MicPositionFlipperGroup(fragment, binding, getLayoutId())
        }
    }

    /**
     * Like hideTipTask, but returns at once if the fragment has no activity and has no runCatching
     * around the dismiss.
     */
    private fun scheduleTipDismiss() {
        val activity = fragment.activity ?: return
        Handler(Looper.getMainLooper()).post {
            if (!activity.isFinishing) {
                popupWindow?.takeIf { it.isShowing }?.let { window ->
                    window.dismiss()
                    popupWindow = null
                }
            }
        }
    }

    override fun onUnbind(binding: CellGridBinding) {
        // The steps run in order inside one runCatching; an exception is swallowed and the steps
        // after it are skipped.
        runCatching {
            super.onUnbind(binding)
            scheduleTipDismiss()
            // Cancels the pending five-second hide so it cannot fire after unbind.
            taskHandler().removeCallbacks(hideTipTask)
            pendingTask?.clearAll()
        }
    }

    override fun createItem(
        position: Int,
        meta: UserSeatState<MicMeta>,
        itemClickListener: ItemClickListener<UserSeatState<MicMeta>>
    ): BaseGroundUserPlugin<*, MicMeta, *> {

        AppLogger.log("dev_user", "开始创建麦位区：${System.currentTimeMillis()}")

        // Requires the group binding to exist; if findSeatBinding returns null, the !! throws.
        val seatBinding = findSeatBinding(position)!!
        return NormalMicItemPluginV2(position, meta, itemClickListener, fragment, seatBinding)
    }

    private fun findSeatBinding(position: Int): LiveRoomSeatBinding? {
        // Positions 1 to 7 map to their own cells; every other value, including 8, 0 or a negative
        // number, gets cell8.
        return when (position) {
            1 -> binding?.cell1
            2 -> binding?.cell2
            3 -> binding?.cell3
            4 -> binding?.cell4
            5 -> binding?.cell5
            6 -> binding?.cell6
            7 -> binding?.cell7
            else -> binding?.cell8
        }
    }

    /**
     * Prefers the creator's seat. Because of the also/?: chain, the first seated family member is
     * tried only when the creator is not seated.
     */
    private fun showCreatorWelcome(seatMap: Map<Int, UserSeatState<MicMeta>>?) {
        seatMap?.values?.let { list ->
            list.firstOrNull { it.userId == roomDetailVm.roomDetail?.creator?.userId }?.also {
                showWelcomeTip(it, false)
            } ?: list.firstOrNull { uid ->
                bannerVm.isFamilyMember(uid.userId)
            }?.also {
                showWelcomeTip(it, false)
            }
        }
    }

    private fun showWelcomeTip(seatState: UserSeatState<MicMeta>, isRandom: Boolean) {
        // The seat's turnIndex selects the cell, using the same mapping as createItem.
        val seat = findSeatBinding(seatState.turnIndex)


        if (seat != null) {
            val list = listOf(
                seat.root.context.getString(StringResourceIds5.chatRoom_welcomeHi),
                seat.root.context.getString(StringResourceIds5.chatRoom_comeChatWithMe)
            )
            val b = LayoutPartyMicTipBinding.inflate(LayoutInflater.from(seat.root.context))
            // Random mode computes Math.random() * 2, which lies in [0, 2), truncated to index 0
            // or 1. Otherwise the last string is always used.
            b.label.text = if (isRandom) list[(Math.random() * list.size).toInt()] else list.last()
            popupWindow = PopupWindow(b.root).apply {
                isFocusable = false
                isTouchable = false
                isOutsideTouchable = false
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The content is measured before showing so its width can be used to centre the
                // tip.
                contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            // Width falls back to 0 if there is no content view.
            val width = popupWindow!!.contentView?.measuredWidth ?: 0
            val height = seat.root.height
            val activity = fragment.activity ?: return
            Handler(Looper.getMainLooper()).post {
                if (!activity.isFinishing) {
                    // The x offset centres the tip over a 76dp span: with dp(76) = 228px and a
                    // width of 100px, the offset is (228 - 100) / 2 = 64. The y offset of -height
                    // lifts the tip by the seat's height.
                    popupWindow?.showAsDropDown(seat.root, (dp(76) - width) / 2, -height, Gravity.BOTTOM)
                }
            }
            // Hides the tip five seconds later; a failure to schedule the hide is ignored.
            runCatching { taskHandler().postDelayed(hideTipTask, 5000) }
        }
    }

}
