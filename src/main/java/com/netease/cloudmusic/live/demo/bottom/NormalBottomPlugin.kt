/*
 * Builds the bottom bar of a live party room: it binds shared view models into a data-bound panel
 * layout and sends taps to chat, mic, sticker, gift, session-list and play-center actions. It also
 * keeps badges, the gift-guide icon and a bouncing play-center icon in step with observed state.
 * onBind is the entry point: it wires every observer, registers the message plugin through
 * ChatAnchorAdder, and creates the PK and mic presenters once the party-room flag is observed
 * false. Several view models are reached through activity-level or static accessors, so values
 * written here, such as the message-input flag or the gift render meta, can be read outside this
 * plugin.
 */
package com.netease.cloudmusic.live.demo.bottom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.bottom.pk.PkEntrancePresenter
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.RoomPanelBinding
import com.netease.cloudmusic.live.demo.debug.StickerDebugFragment
import com.netease.cloudmusic.live.demo.giftguide.GiftGuideViewModel
import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePluginRenderMeta
import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftViewModel
import com.netease.cloudmusic.live.demo.mic.apply.PartyApplyFragment
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.message.PartySessionListDialogActivity
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.live.demo.sticker.PartyStickerFragment
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.OnDebounceClickListener
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.dp
import com.netease.live.im.utils.setValueSafely
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.CircleProgressDrawable
import unnamed.DownMicOperation
import unnamed.ImageLoader
import unnamed.InviteSource
import unnamed.LayoutIds5
import unnamed.MessageViewer
import unnamed.MicPlugin
import unnamed.MuteSdkOperator
import unnamed.ObserverHub
import unnamed.ProcessConfig
import unnamed.RoomOperatorFactory
import unnamed.RouteParamUtils
import unnamed.RouterHelper
import unnamed.ServiceFacade
import unnamed.ViewGroupHolder
import unnamed.ViewHost
import unnamed.ViewIds5
import unnamed.openGiftPanel

/**
 * Reads host.viewLifecycleOwner while constructing the base class, so the plugin must be created
 * while the fragment has a view; Fragment throws IllegalStateException otherwise.
 */
class NormalBottomPlugin(
    private val host: Fragment,
    locator: ViewHost,
) : PluginBase<RoomPanelBinding, Any>(locator, host.viewLifecycleOwner, 600000L) {

    /**
     * Obtained from the host's activity, so requireActivity means the host must already be
     * attached when the plugin is built.
     */
    private val chatViewModel = ChatViewModel.get(host.requireActivity())

    /**
     * Read from roomDetailViewModel on each access rather than cached, so it follows the current
     * room number; the getter only runs after construction, so field order does not matter.
     */
    val roomId: Long
        get() = roomDetailViewModel.currentLiveRoomNo

    /**
     * Stays null until initSubPlugins sees a false party-room flag, and is then created at most
     * once.
     */
    private var pkPlugin: PkEntrancePresenter? = null

    private var micPlugin: MicPlugin? = null

    /**
     * Keeps the current bounce animator so a later false bubble emission can cancel it.
     */
    private var playCenterAnimator: Animator? = null

    private val roomDetailViewModel: RoomDetailViewModel = RoomDetailViewModel.of(host)

    private val operatorRepo = RoomOperatorViewModel.obtain(host)

    private val micViewModel = MicViewModel.obtain()

    private val micApplyViewModel = PartyMicQueueViewModel.getInstanceFor(host)

    private val playCenterViewModel = PlayCenterViewModel.obtain()

    private val giftGuideViewModel = JoinMicGiftViewModel.createViewModel()

    private val privacyManagerLazy = lazy { RoomPrivacyViewModel.get() }

    init {
        setStarted(true)
        setRefreshOnResume(true)
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.live_merge_normal_bottom
    }

    override fun onBind(binding: RoomPanelBinding) {
        binding.chatViewModel = chatViewModel
        binding.roomDetailViewModel = roomDetailViewModel
        binding.micViewModel = micViewModel
        // Every view bound to clickListener in the layout goes through onButtonClick, which picks
        // the action by view id.
        binding.clickListener = OnDebounceClickListener(::onButtonClick)
        // The long-press debug entry exists only in debug builds.
        if (AppUtils.isAppDebug()) {
            binding.badgeIcon.setOnLongClickListener(::onDebugLongClick)
        }
        playCenterViewModel.hasGames.observe(lifecycleOwner()) { hasGame ->
            binding.coverImage.visibility = if (hasGame) View.VISIBLE else View.GONE
        }
        binding.micApplyState = micApplyViewModel

        // Both branches send true on the ObserverHub channel; roomInViewer only picks broadcast
        // over post.
        if (ProcessConfig.roomInViewer) {
            ServiceFacade.get(IEventCenter::class.java).of(ObserverHub::class.java).getEnabledObserver().broadcast(true)
        } else {
            ServiceFacade.get(IEventCenter::class.java).of(ObserverHub::class.java).getEnabledObserver().post(true)
        }
        // A null count is ignored and leaves the badge as it was; 150 shows "99+", 5 shows "5",
        // and 0 sets the text to "0" but hides it.
        ServiceFacade.get(IEventCenter::class.java)
            .of(ObserverHub::class.java)
            .getCountObserver()
            .observeSticky(host.alwaysLifecycle) { count: Int? ->
                if (count != null) {
                    binding.countText.text = if (count > 99) "99+" else count.toString()
                    binding.countText.visibility = if (count > 0) View.VISIBLE else View.GONE
                }
            }

        ActionEvent.createImpress().doLog {
            mspm = "26.P57.S000.M33.K227.17966"
            addResource(id = roomDetailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
            addResource(id = Session.userId, type = "user", alg = "1v1")
        }

        // On each layout change the panel's right edge in pixels is pushed to the gift guide's
        // countdown on the main thread; the other bounds are ignored.
        binding.bottomPanel.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            GiftGuideViewModel.obtainViewModel().countdown.notifyOnMain(right)
        }

        // The cast requires the root's parent to be a ViewGroup, and ChatAnchorAdder further
        // requires it to be a ConstraintLayout.
        ServiceFacade.get(MessageViewer::class.java).createMessagePlugin(host, ChatAnchorAdder(binding.root.parent as ViewGroup))

        // Bounce the play center icon while its bubble is showing.
        host.viewLifecycleOwner.lifecycleScope.launch {
            // The bubble flag comes from a PlayCenterViewModel taken from ViewModelStoreHolder(0),
            // not from the playCenterViewModel field; collection stops when the view lifecycle
            // scope is cancelled.
            ViewModelProvider(ViewModelStoreHolder(0))[PlayCenterViewModel::class.java].bubbleShowing.collect { showing ->
                if (showing) {
                    // ObjectAnimator spreads these translationY keyframes evenly over the
                    // duration; with 800 ms and repeatCount 6 the bounce plays 7 times, 5600 ms in
                    // all.
                    playCenterAnimator = ObjectAnimator.ofFloat(binding.coverImage, "translationY", 0f, -0.8f, -1.1f, -2.3f, -2.8f, -5f, -7.5f, -9.5f, -10f, -8.5f, -7f, -4.5f, -2.5f, -4f, -3.5f, -0.7f, -0.5f, 0f, 0f, 0f, 0f, 0f)
                    playCenterAnimator?.setDuration(800)
                    (playCenterAnimator as? ObjectAnimator)?.repeatCount = 6
                    playCenterAnimator?.start()
                } else if (playCenterAnimator?.isRunning == true) {
                    // Only a running animator is cancelled; one that finished on its own keeps its
                    // reference until the next true emission replaces it.
                    playCenterAnimator?.cancel()
                    playCenterAnimator = null
                }
            }
        }
        updateGiftIconObserver(binding)

        // The observed party-room value is passed as isMoved, so sub-presenters are built only
        // when it is false.
        roomDetailViewModel.isPartyRoomLive.observe(lifecycleOwner()) {
            initSubPlugins(binding, it)
        }
    }

    private fun updateGiftIconObserver(binding: RoomPanelBinding) {
        giftGuideViewModel.getRenderMetaLiveData().observe(lifecycleOwner()) { meta ->
            updateGiftIcon(binding, meta)
        }
    }

    private fun initSubPlugins(binding: RoomPanelBinding, isMoved: Boolean) {
        // A true value returns before creating anything, and presenters already built are kept.
        if (isMoved) return
        if (pkPlugin == null) {
            pkPlugin = PkEntrancePresenter(host, binding, lifecycleOwner())
        }
        if (micPlugin == null) {
            micPlugin = MicPlugin(host, binding, lifecycleOwner())
        }
    }

    /**
     * Returning true consumes the long press so no click follows it.
     */
    private fun onDebugLongClick(view: View): Boolean {
        (host.activity)?.let { activity ->
            StickerDebugFragment.launch(activity)
        }
        return true
    }

    /**
     * A null or invalid meta shows the heart icon; a valid one shows the gift avatar, dimmed with
     * a progress ring until progress reaches 1.
     */
    private fun updateGiftIcon(binding: RoomPanelBinding, meta: JoinMicGiftGuidePluginRenderMeta?) {
        val isShow = meta?.isValid() == true
        binding.avatarImage.isVisible = isShow
        binding.heartIcon.isVisible = !isShow
        if (isShow) {
            // An exact float compare: 0.999f still counts as unfinished and keeps the ring at
            // alpha 0.6.
            if (meta?.progress == 1f) {
                binding.statusIcon.isVisible = false
                binding.avatarImage.alpha = 1f
            } else {
                binding.statusIcon.isVisible = true
                binding.avatarImage.alpha = 0.6f

                (binding.statusIcon.background as? CircleProgressDrawable
                    ?: CircleProgressDrawable(binding.root.context)).also { drawable ->
                        binding.statusIcon.background = drawable
                        // An existing CircleProgressDrawable background is reused, so repeated
                        // updates do not allocate; a null progress draws as 0.
                        drawable.setProgress(meta?.progress ?: 0f)
                    }
            }
            ImageLoader.loadImage(binding.avatarImage, meta?.giftIcon)
        }
    }

    private fun onButtonClick(view: View) {
        // Returns early if the fragment is detached; ids not listed below do nothing.
        val activity = host.activity ?: return
        when (view.id) {
            ViewIds5.smalllComment,
            ViewIds5.comment -> {
                ActionEvent.createClick().doLog { mspm = "26.P57.S000.M000.K311.21755" }
                chatViewModel.messageInputLive.setValueSafely(true)
                chatViewModel.showKeyboardEvent.value = null
            }

            // Opens the same dialog as room_apply; only this id logs a click.
            ViewIds5.micJoinApply -> {
                ActionEvent.createClick().doLog { mspm = "26.P57.S000.M000.K455.23347" }
                RouterHelper.showDialog(activity, PartyApplyFragment::class.java)
            }

            ViewIds5.room_apply -> {
                RouterHelper.showDialog(activity, PartyApplyFragment::class.java)
            }

            ViewIds5.sticker -> {
                PartyStickerFragment.show(activity, roomId)

                ActionEvent.createClick().doLog {
                    mspm = "26.P57.S000.M000.K267.20356"
                    addResource(id = roomDetailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
                }
            }

            ViewIds5.mic_join_normal,
            ViewIds5.mic_join -> {
                // The room status is the user's identity in the room; -1 while the room detail is not loaded.
                val roomStatus = roomDetailViewModel.roomDetail?.identity() ?: -1
                // When activeLive is true the tap takes the user off the mic, and only if
                // occupiedLive is also true; otherwise it asks the dispatcher to run the factory's
                // task for the identity above.
                val mute = micViewModel.activeLive.value == true
                if (mute) {
                    if (micViewModel.occupiedLive.value == true) {
                        operatorRepo.dispatcher.runBatch(DownMicOperation(activity, roomId))
                    }
                } else {
                    operatorRepo.dispatcher.runTask(roomStatus, RoomOperatorFactory(host.requireActivity(), roomId, -1, InviteSource.ACTIVE_MIC))
                }
                ActionEvent.createClick().doLog {
                    mspm = "26.P57.S000.M000.K332.20976"
                    addResource(id = roomDetailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
                    // The logged type follows the same activeLive flag: true logs off_mic, false
                    // logs on_mic.
                    addResource(id = if (mute) "off_mic" else "on_mic", type = "type")
                }
            }

            ViewIds5.mic_status -> {
                operatorRepo.dispatcher.runBatch(MuteSdkOperator(activity, roomId))
            }

            ViewIds5.gift -> {
                ActionEvent.createClick().doLog {
                    mspm = "26.P57.S000.M000.K197.13618"
                    addResource(id = roomDetailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
                }
                // consumeTurnRed runs before the panel opens, whether or not the relation check
                // later lets it open.
                roomDetailViewModel.consumeTurnRed()
                // Read from RoomDetailViewModel.instance(), not from the host-scoped
                // roomDetailViewModel field.
                val isRestrict = RoomDetailViewModel.instance().isPartyRoomLive.value == true
                // When isPartyRoomLive is true, the panel opens only inside the checkRelation
                // callback.
                if (isRestrict) {
                    RoomPrivacyViewModel.get().checkRelation(needLog = false) {
                        openGiftGuide(activity)
                    }
                } else {
                    openGiftGuide(activity)
                }
            }

            ViewIds5.giftIcon -> {
                ActionEvent.createClick().doLog {
                    mspm = "26.P57.S000.M000.K197.13618"
                    addResource(id = roomDetailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
                }
                roomDetailViewModel.consumeTurnRed()
                // Opens the panel on tabGift 1, hides the guide, then clears the render meta;
                // postValue delivers the null later, and updateGiftIcon then switches back to the
                // heart icon.
                openGiftPanel(activity, tabGift = 1)
                GiftGuideViewModel.obtainViewModel().hideGuide()
                giftGuideViewModel.getRenderMetaLiveData().postValue(null)
            }

            ViewIds5.chat -> {
                ActionEvent.createClick().doLog {
                    // Two separate click events are logged for one tap.
                    mspm = "26.P57.S000.M33.K227.17967"
                    addResource(id = roomDetailViewModel.currentLiveRoomNo.toString(), type = "liveroomno")
                    addResource(id = Session.userId, type = "user", alg = "1v1")
                }
                ActionEvent.createClick().doLog { mspm = "26.P57.S000.M000.K310.20931" }
                host.activity?.let {
                    PartySessionListDialogActivity.start(it)
                }
            }

            ViewIds5.playCenter -> {
                ActionEvent.createClick().doLog { mspm = "26.P57.S000.M000.K461.23359" }
                host.activity?.let {
                    // Routes to the party/playCenter path through KRouter using the current
                    // activity.
                    KRouter.route(UriRequest(it, RouteParamUtils.buildPathUri(listOf("party/playCenter"))))
                }
            }
        }
    }

    /**
     * Shared by both branches of the gift button, so the direct path and the path after the
     * relation check behave the same.
     */
    private fun openGiftGuide(activity: FragmentActivity) {
        openGiftPanel(activity)
        GiftGuideViewModel.obtainViewModel().hideGuide()
    }
}

/**
 * The constructor cast throws ClassCastException unless the group is a ConstraintLayout.
 */
class ChatAnchorAdder(group: ViewGroup) : ViewGroupHolder<ConstraintLayout>(group as ConstraintLayout) {

    override fun attachView(view: View) {
        // The view must already carry ConstraintLayout.LayoutParams, or the cast fails; those
        // params are changed in place, which centres the view horizontally on the chat button with
        // its bottom 28 dp above the chat button's bottom.
        val params = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = ViewIds5.chat
            endToEnd = ViewIds5.chat
            startToStart = ViewIds5.chat
            bottomMargin = dp(28f)
        }
        container.addView(view, params)
    }
}
