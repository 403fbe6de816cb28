/*
 * Binds one microphone seat of a live room to its item view by copying the seat state into a
 * single LiveRoomViewModel that the layout binding observes. createUiMeta rewrites that instance
 * on each update, and bindUiMeta stores the seat state so click handling and the sticker timeout
 * can find the seat. In onBindingCreated, collectors on MicViewModel flows react to sticker,
 * eject-count, gift and clear events. Each event applies only when its user id matches uiMeta.text
 * and the seat count is 3, except the clear event, which checks only the user id. Counts are shown
 * in strokeText, exposed through CounterControl, and followed by delayed messages posted to a
 * PluginHandler.
 */
package com.netease.cloudmusic.live.demo.mic

import android.animation.Animator
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Message
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.ground.app.ground.GroundUserItemBinder
import unnamed.AppLogger
import unnamed.CounterControl
import unnamed.ImageRequest2
import unnamed.PluginHandler
import unnamed.WeakContextTarget
import unnamed.ItemClickListener
import unnamed.LiveRoomViewModel
import unnamed.ServiceLocator
import unnamed.UserSeatState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NormalMicItemPlugin(
    private val position: Int,
    private val meta: UserSeatState<MicMeta>,
    private val itemClickListener: ItemClickListener<UserSeatState<MicMeta>>,
    lifecycleOwner: LifecycleOwner,
    itemBinding: RoomMicItemBinding
) :
    GroundUserItemBinder<RoomMicItemBinding,
            MicMeta,
            LiveRoomViewModel>(meta, itemClickListener, lifecycleOwner, itemBinding), CounterControl {

    /**
     * The sticker currently shown in avatarFrame; it is replaced when a new first-pass sticker
     * arrives and released in onUnbind.
     */
    private var stickerDrawable: AnimatedDrawableWrapper? = null
    /**
     * Eject and gift counts share the strokeText view, and CounterControl exposes them as current
     * and total.
     */
    private var ejectCount: Int = 0
    private var giftCount: Int = 0
    /**
     * Set only by bindUiMeta, so before the first bind a click passes null and the sticker timeout
     * falls back to index 0.
     */
    private var boundMeta: UserSeatState<MicMeta>? = null
    /**
     * Holds the one-second clear coroutine; it is cancelled only when a sticker starts at index 0.
     */
    private var stickerJob: Job? = null

    private var uiMeta: LiveRoomViewModel = LiveRoomViewModel()

    private val viewModel by lazy {
        MicViewModel.obtain()
    }

    /**
     * Kept as a Lazy so the handler is created on first use; onUnbind reads value, which creates
     * it even if no count ever arrived.
     */
    private val handlerLazy = lazy {
        PluginHandler(this)
    }

    /**
     * Index 0 is the first play and index 1 a replay. With no random image, the first play ends
     * with renderSticker(message, 1), and that replay ends by loading "" as the static image. With
     * random set, the first end loads random.picUrl instead.
     */
    private fun renderSticker(message: StickerMessage, index: Int) {
        if (index == 0) {
            // Cancels a pending clear so it cannot hide the sticker about to load.
            stickerJob?.cancel()
        }
        val realUrl = message.sticker
        // A null sticker skips the load and hides the frame through the let branch.
        realUrl?.run {
            if (stickerDrawable?.isRunning == true && index == 0) {
                // The old listener is detached before stopping, so its end callback cannot start a
                // fallback load for the replaced sticker.
                stickerDrawable?.setAnimatorListener(null)
                stickerDrawable?.stop()
                stickerDrawable = null
            }
            binding?.avatarFrame?.visibility = View.VISIBLE
            // autoPlay is false so playback begins only after the listener is attached below.
            DittoManager.getInstance().load(
                ImageRequest2.of(7)
                    .url(realUrl.dynamicUrl)
                    .autoPlay(false).listener(object :
                    WeakContextTarget(binding?.root?.context) {
                    override fun onLoaded(
                        imageRequest: ImageRequest2?,
                        drawable: Drawable?
                    ) {
                        super.onLoaded(imageRequest, drawable)
                        // A non-animated result is ignored, leaving the frame unchanged and
                        // scheduling no clear.
                        if (drawable is AnimatedDrawableWrapper) {
                            stickerDrawable = drawable
                            // stopOnLoop ends the animation after one loop, which is what drives
                            // onAnimationEnd and the replay and fallback chain.
                            stickerDrawable?.stopOnLoop = true
                            stickerDrawable?.setAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    if (message.random != null) {
                                        loadStickerStaticUrl(message.random!!.picUrl)
                                    } else if (index == 1) {
                                        loadStickerStaticUrl("")
                                    } else {
                                        renderSticker(message, 1)
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationStart(animation: Animator) {

                                }
                            })
                            binding?.avatarFrame?.setImageDrawable(stickerDrawable)
                            stickerDrawable?.start()
                        }
                    }

                    // On failure the index is not checked: the random image wins, otherwise the
                    // sticker's static URL is shown.
                    override fun onLoadFailed(
                        imageRequest: ImageRequest2?,
                        e: Throwable?
                    ) {
                        super.onLoadFailed(imageRequest, e)
                        if (message.random != null) {
                            loadStickerStaticUrl(message.random!!.picUrl)
                        } else {
                            loadStickerStaticUrl(realUrl.staticUrl)
                        }
                    }
                }))
        } ?: let {
            binding?.avatarFrame?.visibility = View.GONE
        }
    }

    /**
     * Shows a static image and then schedules the frame to be cleared. The previous stickerJob
     * reference is overwritten without being cancelled.
     */
    fun loadStickerStaticUrl(url: String) {
        binding?.avatarFrame?.apply {
            ServiceLocator.getService(IImage::class.java).loadImage(this, url)
        }
        // After a second, the sticker is cleared again if the seat is still taken
        stickerJob = lifecycleOwner().lifecycleScope.launch {
            delay(1000)
            val mcUserModel = MicViewModel.obtain().seatMapLive.value
            if (mcUserModel != null) {
                val index = boundMeta?.turnIndex ?: 0
                // The seat map is indexed relative to startPosition. For example, turnIndex 5 with
                // startPosition 1 reads entry 4.
                val item = mcUserModel[index - MicViewModel.obtain().dataSource().config.startPosition]
                // An empty seat keeps the static image; only an occupied seat is cleared.
                if (item != null && item.user != null) {
                    ServiceLocator.getService(IImage::class.java).loadImage(binding?.avatarFrame, "")
                    binding?.avatarFrame?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs once per binding and wires it to the shared uiMeta. The collectors run in the owner's
     * lifecycleScope, so they follow the owner rather than the binding.
     */
    override fun onBindingCreated(binding: RoomMicItemBinding) {
        super.onBindingCreated(binding)
        binding.lifecycleOwner = lifecycleOwner()
        AppLogger.log("MicItemPlugin", "onViewCreate,麦位:${uiMeta.getOnlineCount()}, 用户：${uiMeta.getGuestList()}")
        binding.setItem(uiMeta)
        binding.setClickListener {
            itemClickListener.onItemClick(it, position, boundMeta)
        }
        // A seat at position 8 marks the mic seats as rendered.
        if (position == 8) {
            viewModel.markMicRendered()
        }
        // post defers the measurement until after layout, so measuredWidth is set. Half the width
        // is added to both x and y to get the reported center.
        binding.contentLayout.post {
            val width = binding.contentLayout.measuredWidth
            val location = IntArray(2)
            binding.contentLayout.getLocationOnScreen(location)
            MicViewModel.obtain()
                .updatePositionOffset(position, location[0] + (width / 2).toFloat(), location[1] + (width / 2).toFloat())
        }
        // The typeface is loaded from assets each time a binding is created.
        binding.strokeText.typeface = Typeface.createFromAsset(
            ApplicationWrapper.getInstance().assets,
            "eject_count.ttf"
        )
        lifecycleOwner().lifecycleScope.launchWhenCreated {
            viewModel.stickerFlow.collect {
                if (it.user?.userId == uiMeta.text && uiMeta.count.get() == 3) {
                    renderSticker(it, 0)
                }
            }
        }

        lifecycleOwner().lifecycleScope.launchWhenCreated {
            viewModel.ejectFlow.collect {
                // binding.text holds the gift image URL while a gift is shown, so eject counts are
                // ignored until resetGiftView clears it.
                if (binding.text.isNullOrEmpty()) {
                    val uid = it.first
                    if (uiMeta.count.get() == 3 && uid == uiMeta.text){
                        val count = it.second
                        AppLogger.log("NormalMicItemPlugin", "弹射表情个数:$count")
                        // A count of zero clears the display instead of showing "x0".
                        if (count == 0){
                            resetEjectCount()
                        }else{
                            ejectCount = count
                            binding.strokeText.visibility = View.VISIBLE
                            binding.strokeText.text = String.format("x%s", count.toString())
                            // Removing pending message 1 keeps only the latest count's delayed
                            // message; arg1 carries that count.
                            handlerLazy.value.removeMessages(1)
                            val message= Message.obtain(handlerLazy.value)
                            message.what = 1
                            message.arg1 = getEjectCount()
                            handlerLazy.value.sendMessageDelayed(message, 1000)
                        }
                    }
                }
            }
        }

        // Unlike the other collectors, gift events are collected only while the owner is resumed.
        lifecycleOwner().lifecycleScope.launchWhenResumed {
            viewModel.micGiftFlow.collect {
                val uid = it.targetId
                if (uiMeta.count.get() == 3 && uid == uiMeta.text) {
                    val count = it.giftCount
                    val content = it.giftImgUrl
                    giftCount = count
                    binding.strokeText.visibility = View.VISIBLE
                    binding.strokeText.text = String.format("x%s", count.toString())
                    binding.badgeImage.visibility = View.VISIBLE
                    binding.text = content
                    // Gift messages use code 2 and wait 2500 ms, separate from the eject message.
                    handlerLazy.value.removeMessages(2)
                    val message= Message.obtain(handlerLazy.value)
                    message.what = 2
                    message.arg1 = getGiftCount()
                    handlerLazy.value.sendMessageDelayed(message, 2500)
                }
            }
        }

        // Clears the count text and sticker frame for the matching user. The ejectCount and
        // giftCount fields and badgeImage are left as they are.
        lifecycleOwner().lifecycleScope.launchWhenCreated {
            viewModel.userIdFlow.collect {
                if (it == uiMeta.text) {
                    binding.strokeText.visibility = View.GONE
                    binding.strokeText.text = ""
                    ServiceLocator.getService(IImage::class.java).loadImage(binding.avatarFrame, "")
                    binding.avatarFrame.visibility = View.GONE
                }
            }
        }

        AppLogger.log("liming", "麦位渲染：time:${System.currentTimeMillis()}")

    }

    /**
     * Only message 1 is removed here; a pending message 2 and stickerJob are left running.
     */
    override fun onUnbind(binding: RoomMicItemBinding) {
        super.onUnbind(binding)
        stickerDrawable?.release()
        handlerLazy.value.removeMessages(1)
    }

    override fun onOffsetChanged(f: Float) {
        binding?.setScale(f)
    }

    /**
     * Loading requires a VIP user and count 3. Selected requires a new room user who is not a VIP
     * and count 3. Muted requires count 3 and either lives or bonus equal to 1.
     */
    override fun createUiMeta(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        // The same uiMeta instance is always updated and returned. The binding was given this
        // instance in onBindingCreated.
        val mn = uiMeta
        mn.getMicSeats().set(groundUser.user.avatar)
        mn.getInviteList().set(groundUser.user.user?.avatarFrameImgUrl)
        mn.getLoading().set(groundUser.user.user?.isVip == true && groundUser.count == 3 )
        mn.getSelected().set(groundUser.user.user?.isRoomNewUser == true && groundUser.user.user?.isVip != true && groundUser.count == 3)
        mn.count.set(groundUser.count)
        mn.text = groundUser.userId
        // Writes the user's position back into the seat state; loadStickerStaticUrl later reads it
        // through boundMeta to find the seat.
        groundUser.turnIndex = groundUser.user.position
        mn.getOnlineCount().set(groundUser.turnIndex)
        mn.getDuration().set(groundUser.user.charmValue)
        mn.getGuestList().set(groundUser.user.user?.userBase?.nickname ?: "")
        mn.getPageIndex().set(groundUser.user.user?.userBase?.gender)
        mn.getMuted().set(
            groundUser.count == 3 &&
                    (groundUser.lives == 1 || groundUser.bonus == 1)
        )
        // With no "onPos" benefit, a fixed default image address is used.
        mn.getGiftList()
            .set(groundUser.user.user?.benefitInfos?.get("onPos")?.dynamicImageUrl
                ?: "https://cdn.example/obj/volume.webp")
        mn.getRankList().set(groundUser.user.user?.benefitInfos?.get("onPos")?.backgroundDynamicImageUrl ?: "")
        mn.getEnabled().set(groundUser.user.hatKing)
        return mn
    }

    /**
     * Only the seat state is stored; the uiMeta and isHost arguments are used only for logging or
     * not at all.
     */
    override fun bindUiMeta(uiMeta: LiveRoomViewModel, meta: UserSeatState<MicMeta>, isHost: Boolean) {
        AppLogger.log("MicItemPlugin", "重新render,麦位:${uiMeta.getOnlineCount()}, 用户：${uiMeta.getGuestList()}")
        this.boundMeta = meta
    }

    /**
     * Clearing binding.text here is what lets the eject collector accept counts again.
     */
    fun resetGiftView() {
        giftCount = 0
        binding?.strokeText?.visibility = View.GONE
        binding?.strokeText?.text = ""
        binding?.text = ""
        binding?.badgeImage?.visibility = View.GONE
    }

    /**
     * strokeText is shared with the gift count, so this also hides a gift count that is being
     * shown.
     */
    fun resetEjectCount() {
        ejectCount = 0
        binding?.strokeText?.visibility = View.GONE
        binding?.strokeText?.text = ""
    }

    fun getEjectCount() = ejectCount
    fun getGiftCount() = giftCount

    override val current: Int
        get() = ejectCount

    override val total: Int
        get() = giftCount

    /**
     * advance clears the eject count and reset clears the gift display, matching current and total
     * above.
     */
    override fun advance() = resetEjectCount()

    override fun reset() = resetGiftView()

    companion object
}
