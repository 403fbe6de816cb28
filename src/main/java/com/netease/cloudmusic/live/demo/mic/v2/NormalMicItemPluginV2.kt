/*
 * Binds one seat: MicUiMapper turns the seat's state into a LiveRoomViewModel, and bindUiMeta
 * shows or hides each overlay plugin according to its count, muted, rank list, selected, loading
 * and enabled values. When the binding is created, createViewInner attaches that model to the
 * binding, reports the seat's screen centre and launches four collectors that call back into this
 * class's public methods. The sticker animation listener and resetMic both rebind with the latest
 * meta. Most remaining methods delegate to the MicDynamicUiHolder that owns the seat's views.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.v2.plugins.MicDynamicUiHolder
import com.netease.cloudmusic.live.demo.mic.v2.plugins.MicPetsPlugin
import com.netease.cloudmusic.live.demo.mic.v2.plugins.MicUiMapper
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.ground.app.ground.GroundUserItemBinder
import unnamed.BadgePlugin
import unnamed.CounterControl
import unnamed.GiftPlugin
import unnamed.ItemClickListener
import unnamed.LiveRoomViewModel
import unnamed.Logger3
import unnamed.MicAvatarPlugin
import unnamed.MicHitKingPlugin
import unnamed.MicUserIconCell
import unnamed.OnMicStatusCard
import unnamed.PartyMicGiftMeta
import unnamed.ProgressPlugin
import unnamed.UserSeatState

/**
 * 普通麦位View
 */
class NormalMicItemPluginV2(
    val position: Int,
    val meta: UserSeatState<MicMeta>,
    val itemClickListener: ItemClickListener<UserSeatState<MicMeta>>,
    lifecycleOwner: Fragment,
    private val itemBinding: LiveRoomSeatBinding
) : GroundUserItemBinder<LiveRoomSeatBinding, MicMeta, LiveRoomViewModel>(
        meta, itemClickListener, lifecycleOwner, itemBinding), CounterControl {
    /**
     * Given to stickerPlugin; while its animation runs, the gift and bubble overlays are hidden,
     * and when it stops, bindUiMeta restores whatever the current state calls for and this seat's
     * positionFlagsValue entry is cleared.
     */
    private val animationListener: AnimationListener = object : AnimationListener {
        override fun onAnimationStart(drawable: AnimatedDrawable2?) {
            giftPlugin.hide(null)
            bubblePlugin.hide(null)
        }

        override fun onAnimationStop(drawable: AnimatedDrawable2?) {
            bindUiMeta(uiMeta, currentMeta ?: meta, true)
            micViewModel.positionFlagsValue[position] = false
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
        }

        override fun onAnimationReset(drawable: AnimatedDrawable2?) {
        }

        override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
        }
    }
    /**
     * Builds the LiveRoomViewModel from seat state; uiMeta reads its uiState on every access.
     */
    private val uiMetaProvider = MicUiMapper()

    /**
     * 视图对象配置
     */
    private val pluginConfig = MicDynamicUiHolder(lifecycleOwner, object: PartyMicSeatLayout(56) {
        // The three overrides hand the layout's containers to views of this seat's binding.
        override fun micContainer(): ConstraintLayout {
            return itemBinding.micLayout
        }

        override fun avatarContainer(): ConstraintLayout {
            return itemBinding.seatLayout
        }

        override fun normalMicItemRoot(): ConstraintLayout {
            return itemBinding.footerLayout
        }
    })

    /**
     * Reports clicks with currentMeta, so it passes null until bindUiMeta has run once.
     */
    private val containerClickListener = View.OnClickListener {
        itemClickListener.onItemClick(it, position, currentMeta)
    }

    /**
     * Avatar and role plugins are built eagerly; the plugins below are lazy, and every one except
     * stickerPlugin is created on the first bindUiMeta, because each branch there calls show or
     * hide.
     */
    private val avatarPlugin = MicAvatarPlugin(lifecycleOwner, pluginConfig.factory.avatarItem, containerClickListener)

    private val rolePlugin = OnMicStatusCard(lifecycleOwner, pluginConfig.factory.wrapItem)

    private val textPlugin by lazy {
        ProgressPlugin(lifecycleOwner, pluginConfig.factory.backgroundItem)
    }

    private val badgePlugin by lazy {
        BadgePlugin(lifecycleOwner, pluginConfig.factory.statusItem)
    }

    private val giftPlugin by lazy {
        GiftPlugin(lifecycleOwner, pluginConfig.factory.stickerItem)
    }

    private val bubblePlugin by lazy {
        MicUserIconCell(lifecycleOwner, View.OnClickListener {
            itemClickListener.onItemClick(it, position, currentMeta)
        }, pluginConfig.factory.badgeItem)
    }

    private val micStatusPlugin by lazy {
        MicHitKingPlugin(lifecycleOwner, pluginConfig.factory.endBadgeItem)
    }

    /**
     * Created only on the first resetMic or playSticker call; it carries animationListener.
     */
    private val stickerPlugin by lazy {
        MicPetsPlugin(lifecycleOwner, pluginConfig.factory.nameTagItem, animationListener)
    }

    val micSeatLayout: PartyMicSeatLayout
        get() = pluginConfig.factory

    val uiMeta: LiveRoomViewModel
        get() = uiMetaProvider.uiState
    private val micViewModel: MicViewModel by lazy {
        MicViewModel.obtain()
    }
    /**
     * Latest meta passed to bindUiMeta; null until the first bind.
     */
    private var currentMeta: UserSeatState<MicMeta>? = null

    /**
     * Initializers run in declaration order, so this runs after every property above is assigned:
     * starting inflates the seat at once, and onBindingCreated reads them.
     */
    init {
        setStarted(true)
    }


    /**
     * Called from onBindingCreated; each call launches four more collecting coroutines in the
     * owner's lifecycleScope.
     */
    private fun createViewInner() {
        itemBinding.lifecycleOwner = lifecycleOwner()
        val uiMeta = uiMeta
        Logger3.log("MicItemPlugin", "onViewCreate,麦位:${uiMeta.getOnlineCount()}, 用户：${uiMeta.getGuestList()}")
        itemBinding.setMember(uiMeta)
        itemBinding.setClickListener(containerClickListener)

        // Posting defers the read until the queued layout has run, so measuredWidth and the screen
        // location describe the laid-out seat. Example: width 120 at (40, 300) reports (100f,
        // 360f), since half the width is added to both coordinates.
        itemBinding.micLayout.post {
            val width = itemBinding.micLayout.measuredWidth
            val location = IntArray(2)
            itemBinding.micLayout.getLocationOnScreen(location)
            MicViewModel.obtain()
                .updatePositionOffset(
                    position,
                    (width / 2 + location[0]).toFloat(),
                    (width / 2 + location[1]).toFloat()
                )
        }
        // The sticker, volume and leave collectors run while the owner is at least CREATED; the
        // gift collector below suspends whenever it drops below RESUMED.
        lifecycleOwner().lifecycleScope.launchWhenCreated {
            micViewModel.stickerFlow.collect(StickerMessageCollector(this@NormalMicItemPluginV2))
        }
        lifecycleOwner().lifecycleScope.launchWhenCreated {
            micViewModel.ejectFlow.collect(MicVolumeCollector(this@NormalMicItemPluginV2))
        }
        lifecycleOwner().lifecycleScope.launchWhenResumed {
            //麦位送礼
            micViewModel.micGiftFlow.collect(MicGiftCollector(this@NormalMicItemPluginV2))
        }

        lifecycleOwner().lifecycleScope.launchWhenCreated {
            micViewModel.userIdFlow.collect(MicLeaveCollector(this@NormalMicItemPluginV2))
        }
    }

    /**
     * Hides the sticker, then repeats what animationListener does on stop, so the seat returns to
     * the overlays its current state calls for.
     */
    fun resetMic() {
        stickerPlugin.hide("")
        micViewModel.positionFlagsValue[position] = false
        bindUiMeta(uiMeta, currentMeta ?: meta, true)
    }

    override fun onBindingCreated(binding: LiveRoomSeatBinding) {
        super.onBindingCreated(binding)
        createViewInner()
        Logger3.log("devuser","麦位渲染：time:${System.currentTimeMillis()}")
        binding.lifecycleOwner = lifecycleOwner()
        // Only the seat at position 8 reports markMicRendered to the view model.
        if (position == 8) {
            micViewModel.markMicRendered()
        }
    }

    /**
     * Releases the sticker held by the holder when the binding is detached.
     */
    override fun onUnbind(binding: LiveRoomSeatBinding) {
        super.onUnbind(binding)
        refreshPlugin()
    }

    /**
     * Records meta as currentMeta and pushes it to the holder, then sets every overlay from
     * uiMeta. The avatar needs a non-zero count; the role needs exactly 2; the badge needs exactly
     * 3 and not muted; the text needs all that plus a non-empty rank list. Example: count 3,
     * unmuted, with an empty rank list shows the avatar and badge and hides the role and text.
     */
    override fun bindUiMeta(uiMeta: LiveRoomViewModel, meta: UserSeatState<MicMeta>, refresh: Boolean) {
        this.currentMeta = meta
        setMeta(meta)
        if (uiMeta.count.get() != 0) {
            avatarPlugin.show(uiMeta)
        } else {
            // The avatar and role are hidden only if already showing; the other plugins are hidden
            // unconditionally.
            if (avatarPlugin.isShowing()) {
                avatarPlugin.hide(uiMeta)
            }
        }
        if (uiMeta.count.get() == 2) {
            rolePlugin.show(uiMeta)
        } else {
            if (rolePlugin.isShowing()) {
                rolePlugin.hide(uiMeta)
            }
        }
        if (uiMeta.count.get() == 3) {
            if (!uiMeta.getMuted().get()) {
                badgePlugin.show(uiMeta)
            } else {
                badgePlugin.hide(uiMeta)
            }
        } else {
            badgePlugin.hide(uiMeta)
        }
        if (uiMeta.count.get() == 3) {
            if (!uiMeta.getMuted().get()) {
                if (!uiMeta.getRankList().get().isNullOrEmpty()) {
                    textPlugin.show(uiMeta)
                } else {
                    textPlugin.hide(uiMeta)
                }
            } else {
                textPlugin.hide(uiMeta)
            }
        } else {
            textPlugin.hide(uiMeta)
        }
        // The last three overlays follow selected, loading and enabled alone, whatever the count.
        if (uiMeta.getSelected().get()) {
            bubblePlugin.show(uiMeta)
        } else {
            bubblePlugin.hide(uiMeta)
        }
        if (uiMeta.getLoading().get()) {
            giftPlugin.show(uiMeta)
        } else {
            giftPlugin.hide(uiMeta)
        }
        if (uiMeta.getEnabled().get()) {
            micStatusPlugin.show(uiMeta)
        } else {
            micStatusPlugin.hide(uiMeta)
        }
    }

    override val total: Int
        get() = pluginConfig.total

    override val current: Int
        get() = pluginConfig.current

    override fun advance() {
        pluginConfig.advance()
    }

    override fun reset() {
        pluginConfig.reset()
    }

    /**
     * Drives both progress plugins; the first call creates them if bindUiMeta has not yet done so.
     */
    override fun onOffsetChanged(offset: Float) {
        textPlugin.setProgress(offset)
        badgePlugin.setProgress(offset)
    }

    /**
     * Called by MicVolumeCollector with the pair's second value.
     */
    fun updateVolume(value: Int) {
        this.pluginConfig.showGiftCount(value)
    }

    fun onStickerMessage(stickerMessage: StickerMessage, soundValue: Int) {
        this.pluginConfig.showSticker(stickerMessage, soundValue)
    }

    /**
     * True while the holder's gift text is showing; MicVolumeCollector drops volume updates then.
     */
    fun isPluginEnabled(): Boolean {
        return pluginConfig.isGiftTextShowing()
    }

    fun refreshPlugin() {
        pluginConfig.releaseSticker()
    }

    fun stopPlugin() {
        pluginConfig.clearContent()
    }

    fun onMicGift(micGift: PartyMicGiftMeta) {
        this.pluginConfig.showMicGift(micGift)
    }

    fun playSticker(url: String) {
        stickerPlugin.show(url)
    }

    fun setMeta(meta: UserSeatState<MicMeta>) {
        pluginConfig.setMicUser(meta)
    }

    /**
     * Delegates to createUiMeta2, which asks uiMetaProvider to build the state from the seat data.
     */
    override fun createUiMeta(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        return createUiMeta2(groundUser)
    }

    fun createUiMeta2(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        return uiMetaProvider.buildUiState(groundUser)
    }
}
