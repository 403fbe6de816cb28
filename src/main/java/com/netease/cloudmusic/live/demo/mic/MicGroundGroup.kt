/*
 * Runs a grid of up to eight mic seats for a room fragment. It builds one item plugin per seat and
 * passes offset updates to seated users. On first room entry it shows a one-time tip popup over a
 * chosen seat, and it plays a short animated image on a seat when a pet effect arrives. Data comes
 * from MicViewModel LiveData and a flow and is written into the seat bindings. popupWindow and
 * petShownMap are shared by observers, runnables posted to the main looper, and image-loader
 * callbacks; the tip is dismissed after 5000 ms, when a dialog opens, or on unbind.
 */
package com.netease.cloudmusic.live.demo.mic

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.LayoutPartyMicTipBinding
import com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding
import com.netease.cloudmusic.live.demo.databinding.SeatGridBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.mic.bvehavior.ActiveMicBehavior
import com.netease.cloudmusic.live.demo.mic.bvehavior.SecondMicBehavior
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.ground.app.ground.holder.GroundUserHolderBase
import com.netease.cloudmusic.utils.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseGroundUserPlugin
import unnamed.FamilyAdminViewModel
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.MicItemClickHandler
import unnamed.MicPetsEffect
import unnamed.MicUserUpdate
import unnamed.ServiceLocator
import unnamed.UserSeatState
import unnamed.ViewHost

class MicGroundGroup(
    self: LiveData<UserSeatState<MicMeta>>,
    locator: ViewHost,
    val input: Fragment
) : GroundUserHolderBase<SeatGridBinding, MicMeta>(self, locator, input) {

    /**
     * The view models are resolved lazily on first use, and chatVm and effectVm call
     * requireActivity, so they throw if first touched while the fragment has no activity.
     */
    private val micVm by lazy {
        MicViewModel.obtain()
    }
    private val roomDetailVm by lazy {
        RoomDetailViewModel.instance()
    }
    private val chatVm by lazy {
        ChatViewModel.obtain(input.requireActivity())
    }
    private val effectVm by lazy {
        FamilyAdminViewModel.obtain(input.requireActivity())
    }
    /**
     * Holds the last created tip popup and is reset to null only after a popup that is showing has
     * been dismissed.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Created in onBind and stopped in onUnbind, so it is null before the first bind.
     */
    private var overlayHelper: MicPositionCpFlipperHelper? = null
    /**
     * This map is keyed by seat position. It is true from the start of a pet load until the
     * animation stops, turns out not to be animated, or the seat's user leaves.
     */
    private val petShownMap = mutableMapOf<Int, Boolean>()

    /**
     * Kept as one field so onUnbind can cancel the same instance that showWelcomePopup scheduled.
     */
    private val dismissRunnable: Runnable = Runnable {
        postDismissPopup()
    }

    init {
        getLocator().add(ActiveMicBehavior(input))
        getLocator().add(SecondMicBehavior(input))
        getLocator().add(MicItemClickHandler(input))
        // Each list of mic user updates is forwarded to syncMicUsers while the lifecycle owner is
        // active.
        micVm.micUsersLive.observe(lifecycleOwner()) {
            syncMicUsers(it)
        }
        // The collector receives the launching coroutine's scope, and collection lasts until the
        // fragment's lifecycleScope is cancelled.
        input.lifecycleScope.launch {
            micVm.micEventFlowValue.collect(PetStateCollector(this@MicGroundGroup, this))
        }
        // An object expression is used instead of a lambda so that this refers to the observer,
        // which removes itself once room entry is seen.
        micVm.seatMapLive.observe(lifecycleOwner(), object : Observer<Map<Int, UserSeatState<MicMeta>>?> {
            override fun onChanged(map: Map<Int, UserSeatState<MicMeta>>?) {
                // Seat maps that arrive before the room state reports enter are ignored, and the
                // observer stays registered for later maps.
                if (micVm.roomStateLive.value?.enter == true) {
                    roomDetailVm.enterLive?.let { enterLive ->
                        if (enterLive.rcmdType == "room") {
                            showCreatorHint(map)
                        } else {
                            // Prefers a non-empty followUserIds list and falls back to wrapping a
                            // non-empty followUserId. For example, an empty list and followUserId
                            // "42" give ["42"], and if both are empty the result is null and
                            // nothing is shown.
                            val followIds = enterLive.followUserIds.takeIf { ids ->
                                ids.isNullOrEmpty().not()
                            } ?: if (enterLive.followUserId.isNotEmpty()) {
                                listOf(enterLive.followUserId)
                            } else {
                                null
                            }
                            if (followIds != null && followIds.isNotEmpty()) {
                                // The shown flag limits the popup to the first followed user whose
                                // seat count is 3. needRandom is true only when the ids came from
                                // the list.
                                var shown = false
                                map?.values?.forEach { seat ->
                                    if (seat.userId in followIds && seat.count == 3 && !shown) {
                                        shown = true
                                        showWelcomePopup(seat, enterLive.followUserId.isEmpty())
                                    }
                                }
                                // When the ids came from the list and no followed user qualified
                                // for a popup, a chat welcome is sent to all of them instead.
                                if (!shown && enterLive.followUserId.isEmpty()) {
                                    chatVm.sendWelcomeTo(followIds)
                                }
                            }
                        }
                    }
                    // Removal happens once enter is true, even when enterLive is null or nothing
                    // was shown, so this hint logic runs at most once per group.
                    micVm.seatMapLive.removeObserver(this)
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.layout_party_mic_group

    override fun onBind(binding: SeatGridBinding) {
        super.onBind(binding)
        overlayHelper = MicPositionCpFlipperHelper(input, binding, getLayoutId())
        // Any true value from dialogShownLive dismisses the tip, so it does not stay over an open
        // dialog.
        roomDetailVm.dialogShownLive.observeWithNoStick(lifecycleOwner()) {
            onPopupToggle(it)
        }
    }

    override fun onUnbind(binding: SeatGridBinding) {
        super.onUnbind(binding)
        // Teardown posts the dismissal, cancels the pending 5000 ms auto-dismiss, and stops the
        // flipper.
        dismissPopupAsync()
        taskHandler().removeCallbacks(dismissRunnable)
        overlayHelper?.stopFlipping()
    }

    override fun createItem(
        position: Int,
        meta: UserSeatState<MicMeta>,
        itemClickListener: ItemClickListener<UserSeatState<MicMeta>>
    ): BaseGroundUserPlugin<*, MicMeta, *> {
        AppLogger.log("jdoe", "开始创建麦位区：" + System.currentTimeMillis())
        // The !! requires binding to be set, so items must be created only after onBind.
        return NormalMicItemPlugin(position, meta, itemClickListener, input, seatBindingAt(position)!!)
    }

    // Positions other than 1..7 fall back to the last seat.
    private fun seatBindingAt(position: Int): RoomMicItemBinding? = when (position) {
        // Every branch yields null while no binding is attached.
        1 -> binding?.seat1
        2 -> binding?.seat2
        3 -> binding?.seat3
        4 -> binding?.seat4
        5 -> binding?.seat5
        6 -> binding?.seat6
        7 -> binding?.seat7
        else -> binding?.seat8
    }

    private fun onPopupToggle(it: Boolean?) {
        // Only true dismisses the tip; false and null are ignored.
        when (it) {
            true -> dismissPopupAsync()
            else -> {}
        }
    }

    private fun showCreatorHint(map: Map<Int, UserSeatState<MicMeta>>?) {
        val list = map?.values ?: return
        // The creator's seat wins, then the first seat of a family member in map order; if neither
        // is found, no popup is shown.
        var anchor = list.firstOrNull { roomDetailVm.roomDetail?.creator?.userId == it.userId }
        if (anchor == null) {
            anchor = list.firstOrNull { effectVm.isFamilyMember(it.userId) }
        }
        anchor?.let {
            showWelcomePopup(it, false)
        }
    }

    private fun showWelcomePopup(meta: UserSeatState<MicMeta>, needRandom: Boolean) {
        // turnIndex is used as the seat position, so values outside 1..7 anchor the tip on seat8.
        val binding = seatBindingAt(meta.turnIndex) ?: return
        val context = binding.root.context
        val list = listOf(
            context.getString(R.string.chatRoom_welcomeHi),
            context.getString(R.string.chatRoom_comeChatWithMe)
        )
        val view = LayoutPartyMicTipBinding.inflate(LayoutInflater.from(binding.root.context))
        view.label.text = if (needRandom) {
            // Math.random() is in [0,1), so multiplying by 2 and truncating gives index 0 or 1
            // with equal odds.
            list[(Math.random() * list.size).toInt()]
        } else {
            list.first()
        }
        popupWindow = PopupWindow(view.root).apply {
            // Not focusable or touchable, so the tip never takes input away from the room UI.
            isFocusable = false
            isTouchable = false
            isOutsideTouchable = false
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The content is measured before showing so that its width is known for horizontal
            // centring.
            contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        val width = popupWindow?.contentView?.measuredWidth ?: 0
        // The seat root height is read now, so it is 0 if the seat has not been laid out yet.
        val height = binding.root.height
        val activity = input.activity ?: return
        // Showing is posted to the main looper, so it runs after this method returns, while the
        // dismissal timer below starts immediately.
        Handler(Looper.getMainLooper()).post {
            showPopupAnchored(activity, binding, width, height)
        }
        // Any exception from scheduling is dropped, and in that case the tip stays until a dialog
        // opens or the group is unbound.
        runCatching {
            taskHandler().postDelayed(dismissRunnable, 5000)
        }
    }

    private fun showPopupAnchored(
        activity: FragmentActivity,
        binding: RoomMicItemBinding,
        width: Int,
        height: Int
    ) {
        if (activity.isFinishing) return
        // The x offset centres the tip over a 76 dp span. For example, with dp(76) = 228 px and a
        // 120 px tip, x = 54. The y offset shifts it up by the seat's height.
        popupWindow?.showAsDropDown(
            binding.root,
            (dp(76) - width) / 2,
            -height,
            Gravity.BOTTOM
        )
    }

    /**
     * Reached from dismissRunnable. Like the other dismiss path, it hops to the main looper and
     * checks the activity first.
     */
    private fun postDismissPopup() {
        val activity = input.activity ?: return
        Handler(Looper.getMainLooper()).post {
            dismissPopupIfAttached(activity)
        }
    }

    private fun dismissPopupIfAttached(activity: FragmentActivity) {
        if (activity.isFinishing) return
        // An exception from dismiss is dropped, and popupWindow then keeps its reference.
        runCatching {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
                popupWindow = null
            }
        }
    }

    private fun dismissPopupAsync() {
        val activity = input.activity ?: return
        Handler(Looper.getMainLooper()).post {
            dismissPopupOnMain(activity)
        }
    }

    private fun dismissPopupOnMain(activity: FragmentActivity) {
        if (activity.isFinishing) return
        // Unlike the auto-dismiss path, exceptions here are not caught.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    private fun syncMicUsers(list: List<MicUserUpdate>) {
        micVm.userIdList.value?.isEmpty()
        // Each update is matched against every child: by user number, or to the owner's seat when
        // update.userNo is 0. Only seats with count 3 receive the offset.
        list.forEach { update ->
            children.forEach { child ->
                if (child.user2.user.user?.userNo?.toLong() == update.userNo || (child.user2.isOwner && update.userNo == 0L)) {
                    if (child.user2.count == 3) {
                        child.onOffsetChanged(update.offset)
                    }
                }
            }
        }
    }

    /**
     * Turns pet effects into seat animations. An on event starts at most one animation per
     * position, and an off event clears the seat's pet and badge views.
     */
    internal class PetStateCollector(
        private val group: MicGroundGroup,
        private val scope: CoroutineScope
    ) : FlowCollector<MicPetsEffect> {

        override suspend fun emit(value: MicPetsEffect) {
            val binding = group.seatBindingAt(value.position)
            // These refs are shared by the load and animation listeners, so the badge visibility
            // saved at start can be restored at stop.
            val vipWasVisible = Ref.BooleanRef()
            val newUserWasVisible = Ref.BooleanRef()
            if (value.on) {
                // A repeated on event for a position that is already playing is dropped.
                if (group.petShownMap[value.position] == true) {
                    return
                }
                binding?.let {
                    it.tagImage.isVisible = true
                    // The flag is set before loading so that later on events are ignored until the
                    // animation stops or the image proves not to be animated.
                    group.petShownMap[value.position] = true
                    ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(
                        it.tagImage,
                        value.user.benefitInfos?.get("posGuard")?.dynamicImageUrl,
                        PetImageLoadListener(
                            group,
                            value,
                            vipWasVisible,
                            it,
                            newUserWasVisible
                        )
                    )
                }
            } else {
                binding?.apply {
                    tagImage.isVisible = false
                    ServiceLocator.instance.getService(IImage::class.java).loadImage(tagImage, "")
                    crownIcon.isVisible = false
                    tagIcon.isVisible = false
                    avatarFrame.isVisible = false
                    strokeText.isVisible = false
                }
                // The flag is reset even when the seat binding is null.
                group.petShownMap[value.position] = false
            }
        }
    }

    /**
     * When the image is final, it attaches the animation listener, or clears the flag for a
     * non-animated image.
     */
    private class PetImageLoadListener(
        private val group: MicGroundGroup,
        private val effect: MicPetsEffect,
        private val vipWasVisible: Ref.BooleanRef,
        private val seatBinding: RoomMicItemBinding,
        private val newUserWasVisible: Ref.BooleanRef
    ) : BaseControllerListener() {

        override fun onFinalImageSet(
            id: String?,
            imageInfo: ImageInfo?,
            animatable: Animatable?
        ) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // The 2.5 second limit is counted from the moment the final image is set, not from the
            // on event.
            val startTime = SystemClock.uptimeMillis()
            if (animatable is AnimatedDrawable2) {
                animatable.setAnimationListener(
                    PetAnimationListener(
                        vipWasVisible,
                        seatBinding,
                        newUserWasVisible,
                        group,
                        effect,
                        startTime
                    )
                )
            } else {
                // A non-animated result clears the flag right away, so a later on event can load
                // again.
                group.petShownMap[effect.position] = false
            }
            animatable?.start()
        }
    }

    private class PetAnimationListener(
        private val vipWasVisible: Ref.BooleanRef,
        private val seatBinding: RoomMicItemBinding,
        private val newUserWasVisible: Ref.BooleanRef,
        private val group: MicGroundGroup,
        private val effect: MicPetsEffect,
        private val startTime: Long
    ) : AnimationListener {

        override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
        }

        override fun onAnimationReset(drawable: AnimatedDrawable2?) {
        }

        // Stops the looping animation once it has played for more than 2.5 seconds.
        override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
            // The check runs only at loop boundaries, so a 1 second loop stops at the end of its
            // third pass, at about 3 s.
            if (SystemClock.uptimeMillis() - startTime > 2500 && drawable != null) {
                drawable.stop()
            }
        }

        override fun onAnimationStart(drawable: AnimatedDrawable2?) {
            // Crown and tag visibility are saved before being hidden, so the stop handler can put
            // back only what was visible.
            vipWasVisible.element = seatBinding.crownIcon.isVisible
            seatBinding.crownIcon.isVisible = false
            newUserWasVisible.element = seatBinding.tagIcon.isVisible
            seatBinding.tagIcon.isVisible = false
            seatBinding.avatarFrame.isVisible = false
            seatBinding.strokeText.isVisible = false
        }

        override fun onAnimationStop(drawable: AnimatedDrawable2?) {
            // Crown and tag are restored to their saved state, while avatarFrame and strokeText
            // are shown whatever their state was before.
            seatBinding.crownIcon.isVisible = vipWasVisible.element
            seatBinding.tagIcon.isVisible = newUserWasVisible.element
            seatBinding.avatarFrame.isVisible = true
            seatBinding.strokeText.isVisible = true
            seatBinding.tagImage.isVisible = false
            ServiceLocator.instance.getService(IImage::class.java)
                .loadImage(seatBinding.tagImage, "")
            // Clearing the flag lets the next on event for this position play again.
            group.petShownMap[effect.position] = false
        }
    }
}
