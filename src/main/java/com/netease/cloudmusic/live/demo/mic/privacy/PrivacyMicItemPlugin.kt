/*
 * Binds one mic-seat item view: each seat state is turned into a LiveRoomViewModel by MicUiMapper,
 * and bindUiMeta shows or hides a set of sub-plugins based on that model's count, muted,
 * rank-list, selected and loading values. A MicDynamicUiHolder wraps an anonymous
 * PartyMicSeatLayout that maps its containers onto the binding's layouts, and every sub-plugin is
 * built on an item exposed by that layout. Once the binding exists, createViewInner wires data
 * binding, posts a seat-position report and starts four collectors on a shared MicViewModel. Each
 * collector reacts only to events whose id matches uiMeta.text. The CounterControl members and the
 * display calls all delegate to the holder.
 */
package com.netease.cloudmusic.live.demo.mic.privacy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.databinding.ItemActionBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.v2.PartyMicSeatLayout
import com.netease.cloudmusic.live.demo.mic.v2.plugins.MicDynamicUiHolder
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
import unnamed.MicUserIconCell
import unnamed.OnMicStatusCard
import unnamed.PartyMicGiftMeta
import unnamed.ProgressPlugin
import unnamed.UserSeatState

class PrivacyMicItemPlugin(
    val position: Int,
    private val boundMeta: UserSeatState<MicMeta>,
    val itemClickListener2: ItemClickListener<UserSeatState<MicMeta>>,
    fragment: Fragment,
    private val itemBinding: ItemActionBinding,
) :
    GroundUserItemBinder<ItemActionBinding, MicMeta, LiveRoomViewModel>(
        boundMeta, itemClickListener2, fragment, itemBinding
    ), CounterControl {
    private val micStateMapper = MicUiMapper()
    /**
     * Read through the mapper on every access, so it returns whatever uiState the mapper currently
     * holds.
     */
    val uiMeta: LiveRoomViewModel get() = micStateMapper.uiState
    /**
     * This getter dereferences basePlugin, so avatarPlugin and badgePlugin must stay declared
     * after basePlugin; initializers run in declaration order and would otherwise read an
     * uninitialized holder.
     */
    val micApi: PartyMicSeatLayout get() = basePlugin.factory
    private val basePlugin: MicDynamicUiHolder = MicDynamicUiHolder(
        fragment, object : PartyMicSeatLayout(76) {
            override fun micContainer(): ConstraintLayout {
                return itemBinding.actionLayout
            }

            override fun avatarContainer(): ConstraintLayout {
                return itemBinding.contentLayout
            }

            override fun normalMicItemRoot(): ConstraintLayout {
                return itemBinding.footer
            }
        }
    )
    /**
     * One listener instance is shared by the avatar plugin and the binding's own click handler.
     */
    private val clickListener = View.OnClickListener {
        onItemClick(it)
    }
    private val avatarPlugin = MicAvatarPlugin(
        fragment, micApi.avatarItem, clickListener
    )
    private val badgePlugin = OnMicStatusCard(fragment, micApi.wrapItem)
    private val viewModel: MicViewModel by lazy {
        MicViewModel.obtain()
    }
    /**
     * The lazy plugins are created on first use, which is the first bindUiMeta or onOffsetChanged
     * call.
     */
    private val chatPlugin by lazy {
        ProgressPlugin(fragment, micApi.backgroundItem)
    }
    private val actionPlugin by lazy {
        MicUserIconCell(fragment, View.OnClickListener {
            onActionClick(it)
        }, micApi.badgeItem)
    }
    private val footerPlugin by lazy {
        GiftPlugin(fragment, micApi.stickerItem)
    }
    private val headerPlugin by lazy {
        BadgePlugin(fragment, micApi.statusItem)
    }

    /**
     * Stays null until the first bindUiMeta, so a click before that reports a null item.
     */
    private var currentMeta: UserSeatState<MicMeta>? = null
    override fun createUiMeta(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        return buildUiMeta(groundUser)
    }

    /**
     * The scroll offset fraction drives only the two progress-capable plugins.
     */
    override fun onOffsetChanged(percent: Float) {
        chatPlugin.setProgress(percent)
        headerPlugin.setProgress(percent)
    }

    fun buildUiMeta(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        return micStateMapper.buildUiState(groundUser)
    }

    fun bindMeta(meta: UserSeatState<MicMeta>) {
        basePlugin.setMicUser(meta)
    }

    override fun bindUiMeta(
        uiMeta: LiveRoomViewModel,
        item: UserSeatState<MicMeta>,
        isOffsetUpdate: Boolean
    ) {
        // Stored before the plugin toggles so that the click handlers report the item most
        // recently bound.
        currentMeta = item
        bindMeta(item)
        // Example: count 3, not muted, with an empty rank list, shows the avatar and header, hides
        // the badge, and hides the chat plugin because it also needs rank entries. The avatar and
        // badge are hidden only when already attached, while the other plugins are hidden
        // unconditionally.
        if (uiMeta.count.get() != 0) {
            avatarPlugin.show(uiMeta)
        } else if (avatarPlugin.isAttached()) {
            avatarPlugin.hide(uiMeta)
        }
        if (uiMeta.count.get() == 2) {
            badgePlugin.show(uiMeta)
        } else if (badgePlugin.isAttached()) {
            badgePlugin.hide(uiMeta)
        }
        if (uiMeta.count.get() == 3 && !uiMeta.getMuted().get()) {
            headerPlugin.show(uiMeta)
        } else {
            headerPlugin.hide(uiMeta)
        }
        if (uiMeta.count.get() == 3 && !uiMeta.getMuted().get() && uiMeta.getRankList().get().isNullOrEmpty().not()
        ) {
            chatPlugin.show(uiMeta)
        } else {
            chatPlugin.hide(uiMeta)
        }
        // The selected and loading flags are checked independently of count.
        if (uiMeta.getSelected().get()) {
            actionPlugin.show(uiMeta)
        } else {
            actionPlugin.hide(uiMeta)
        }
        if (uiMeta.getLoading().get()) {
            footerPlugin.show(uiMeta)
        } else {
            footerPlugin.hide(uiMeta)
        }
    }

    override fun onBindingCreated(binding: ItemActionBinding) {
        super.onBindingCreated(binding)
        createViewInner()
        Logger3.info("janedoe", "麦位渲染：" + "time:" + System.currentTimeMillis())
        binding.setLifecycleOwner(lifecycleOwner())
        // Only the item at position 8 marks the mic area as rendered.
        if (position == 8) {
            viewModel.markMicRendered()
        }
    }

    override fun release() {
        // Any exception thrown by the parent's release is swallowed.
        runCatching {
            super.release()
        }
    }

    private fun onItemClick(view: View) {
        itemClickListener2.onItemClick(view, position, currentMeta)
    }

    /**
     * This reports the same position and item as onItemClick; only the clicked view differs.
     */
    private fun onActionClick(view: View) {
        itemClickListener2.onItemClick(view, position, currentMeta)
    }

    private fun createViewInner() {
        itemBinding.setLifecycleOwner(lifecycleOwner())
        val onlineCount = uiMeta.getOnlineCount()
        val userName = uiMeta.getGuestList()
        Logger3.info("MicItemPlugin", "onViewCreate,麦位:$onlineCount, 用户：$userName")
        itemBinding.setItem(uiMeta)
        itemBinding.setClickListener(clickListener)

        // Posting defers the measurement to a later message on the view's queue, after the pending
        // layout pass, so the width and location come from a laid-out view.
        itemBinding.actionLayout.post {
            reportSeatPosition(this)
        }

        // These collectors live in the owner's lifecycleScope and are suspended or cancelled with
        // it; the gift collector at 197 runs only while the owner is resumed.
        lifecycleOwner().lifecycleScope.launchWhenCreated {
            viewModel.stickerFlow.collect {
                // A sticker is shown only on the seat whose text matches the sender's userId and
                // whose count is 3.
                if (it.user?.userId == uiMeta.text && uiMeta.count.get() == 3) {
                    showSticker(it, 0)
                }
            }
        }

        lifecycleOwner().lifecycleScope.launchWhenCreated {
            viewModel.ejectFlow.collect {
                // Eject updates are dropped while the holder reports gift text showing.
                if (!isSeatLocked()) {
                    val (seatNo, gainCounts) = it
                    if (uiMeta.count
                            .get() == 3 && seatNo == uiMeta.text
                    ) {
                        updateVolume(gainCounts)
                    }
                }
            }
        }

        lifecycleOwner().lifecycleScope.launchWhenResumed {
            viewModel.micGiftFlow.collect {
                val targetId = it.targetId
                if (uiMeta.count
                        .get() == 3 && targetId == uiMeta.text
                ) {
                    onGiftReceived(it)
                }
            }
        }

        lifecycleOwner().lifecycleScope.launchWhenCreated {
            viewModel.userIdFlow.collect {
                // Unlike the other collectors, this one does not check count before clearing.
                if (it == uiMeta.text) {
                    clearMuteState()
                }
            }
        }
    }

    // Reports the on-screen centre of the mic seat once it has been laid out.
    private fun reportSeatPosition(self: PrivacyMicItemPlugin) {
        // Example: left 100, top 400, width 121 gives width / 2 = 60 by integer division, so the
        // reported point is (160f, 460f); width is used for both offsets.
        val width = self.itemBinding.actionLayout.measuredWidth
        val loc = IntArray(2)
        self.itemBinding.actionLayout.getLocationOnScreen(loc)
        MicViewModel.obtain().updatePositionOffset(
            self.position, loc[0].toFloat() + (width / 2).toFloat(), loc[1] + (width / 2).toFloat()
        )
    }

    fun updateVolume(gainCounts: Int) {
        basePlugin.showGiftCount(gainCounts)
    }

    fun isSeatLocked(): Boolean {
        return basePlugin.isGiftTextShowing()
    }

    fun clearMuteState() {
        basePlugin.clearContent()
    }

    fun onGiftReceived(gift: PartyMicGiftMeta) {
        basePlugin.showMicGift(gift)
    }

    fun showSticker(
        sticker: StickerMessage, callback: Int
    ) {
        basePlugin.showSticker(sticker, callback)
    }

    override fun reset() {
        basePlugin.reset()
    }

    /**
     * The counter state comes entirely from the holder, and advance and reset mutate it there.
     */
    override val current: Int
        get() = basePlugin.current

    override val total: Int
        get() = basePlugin.total

    override fun advance() {
        basePlugin.advance()
    }
}
