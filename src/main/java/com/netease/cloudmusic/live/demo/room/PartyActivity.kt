/*
 * Hosts the party room screen. onCreate reads the EnterLive extra, adjusts it against the shared
 * room detail state and passes it to LiveInitHelper, which calls roomSwitchListener to swap a
 * LiveContainerFragment into the root container. When FeatureFlags.powerView is on, a
 * FastFrameLayout root is filled from a preloaded view pool and marked working from the moment a
 * room fragment is created until it starts. onNewIntent hands a new EnterLive to the existing
 * fragment, and the lifecycle methods report to the detail view model's tracker and toggle
 * miniMode. A broadcast receiver routes coin-shortage events to a dialog, and an observer opens
 * the gift panel once room info arrives.
 */
package com.netease.cloudmusic.live.demo.room

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.BottomDialogs
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.deeplink.game.DeeplinkViewModel
import com.netease.cloudmusic.live.demo.minigame.MiniGameViewModel
import com.netease.cloudmusic.live.demo.mic.v2.MicItemPool
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.container.LiveContainerFragment
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.init.LiveInitHelper
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.getDrawableCompat
import com.netease.init.StartupManager
import com.netease.live.im.manager.ISessionService
import com.sankuai.waimai.router.core.UriRequest
import customview.FastFrameLayout
import unnamed.GlobalCoroutineScope
import kotlinx.coroutines.launch
import unnamed.ActivityToolbarPlugin
import unnamed.BackPressedListener
import unnamed.ColorResources4
import unnamed.DrawableResources5
import unnamed.FeatureFlags
import unnamed.FilterTagged
import unnamed.FloatingAnnotation
import unnamed.ActivityMarker
import unnamed.IoDispatcher
import unnamed.LanguageHelper
import unnamed.LayoutIds5
import unnamed.Logger3
import unnamed.LiveRoomViewModels
import unnamed.ObserverHub
import unnamed.ProcessConfig
import unnamed.ProfileRelationService
import unnamed.RouteParamUtils
import unnamed.RoomSwitcher
import unnamed.ServiceLocator
import unnamed.StringResourceIds5
import unnamed.ViewIds5

/**
 * 房间页面的Activity。
 * 在通过startActivity启动本Activity的时候，需要带上EnterLive对象（enter_live），类型为Serializable。
 */
@FilterTagged(filterTag = ["match_order_tag"])
@FloatingAnnotation(filterTypes = ["msg", "top_bar_task", "push", "vchat_use_lead", "mask_user_match_task", "vchat_male_break",
        "rcmd_match_push", "face_match", "privacy_invite"])
@ActivityMarker
open class PartyActivity : ActivityBase() {
    /**
     * Both detailViewModel and miniGameViewModel are taken from ViewModelStoreHolder(0) rather
     * than from this activity's own store.
     */
    private val detailViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(RoomDetailViewModel::class.java)
    }
    private val miniGameViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(MiniGameViewModel::class.java)
    }
    private var liveInitHelper: LiveInitHelper? = null
    private var liveFragment: LiveContainerFragment? = null
    /**
     * Passed to LiveInitHelper in onCreate. A switch finishes the activity when no profile is
     * present or the index is negative, and ignores the index already shown. Otherwise it stores
     * the index and replaces the root container with a fresh LiveContainerFragment.
     */
    private val roomSwitchListener = object : RoomSwitcher {

        override fun switchToRoom(index: Int, live: EnterLive?) {
            if (Session.getProfile() == null) {
                finish()
                return
            }
            if (index < 0) {
                finish()
                return
            }

            // Repeating the current index does nothing: after switchToRoom(0, …), a second
            // switchToRoom(0, …) returns here without building a fragment.
            if (currentRoomIndex == index) {
                return
            }

            currentRoomIndex = index

            val fragment = LiveContainerFragment()
            // The room role is reset only when a fragment already exists, so on a real switch but
            // not for the first room.
            liveFragment?.also {
                sharedRoomDetail.resetRoomRole()
            }
            sharedRoomDetail.enterLive = live
            liveFragment = fragment
            Logger3.log("party_trace", "switchToRoom,${System.currentTimeMillis()}")
            // The replace runs synchronously, and it is still allowed after the activity's state
            // has been saved.
            supportFragmentManager.beginTransaction()
                    .replace(ViewIds5.liveRootContainer, fragment)
                    .commitNowAllowingStateLoss()
        }
    }
    private val sharedRoomDetail by lazy {
        RoomDetailViewModel.instance()
    }
    private val syncViewModel by lazy {
        SyncViewModel.create()
    }
    /**
     * Starts at -1, so the first switch to index 0 or higher always passes the repeat check above.
     */
    private var currentRoomIndex = -1
    /**
     * Registered in onCreate for "nmy_rn_event_coin_not_enough" and unregistered in onDestroy. The
     * coins dialog is always routed, but the source and scene extras are added only when the
     * broadcast carries a source string. The scene is familyVoiceRoom for a special room and
     * normalVoiceRoom for any other room, including when roomDetail is null.
     */
    private val coinReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val request = UriRequest(this@PartyActivity, RouteParamUtils.buildPathUri(listOf("dialog/coins/not/enough")))
            intent?.getStringExtra("source")?.let {
                request.putExtra("source", it)
                val roomDetail =
                        ViewModelProvider(ViewModelStoreHolder(0)).get(RoomDetailViewModel::class.java).roomDetail
                request.putExtra(
                        "sence", if (roomDetail?.isSpecial == true) {
                    "familyVoiceRoom"
                } else {
                    "normalVoiceRoom"
                }
                )
            }
            KRouter.route(request)
        }
    }
    private val rootLayout by lazy {
        FastFrameLayout(this)
    }
    /**
     * Registered only when powerView is on, and recursively, so nested LiveContainerFragment or
     * PartyLiveFragment instances also count. The root is set working when such a fragment is
     * created and cleared when it starts.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            if (f is LiveContainerFragment || f is PartyLiveFragment) {
                rootLayout.setWorking(true)
            }
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            if (f is LiveContainerFragment || f is PartyLiveFragment) {
                rootLayout.setWorking(false)
            }
        }
    }
    private val liveRoomPreloader by lazy {
        LiveRoomPreloader.instance
    }

    /**
     * The colour and drawable depend on whether RoomPrivacyViewModel holds a target uid. A
     * non-empty uid gives roomBackground with bizType 1 (the privacy background). A null or empty
     * uid gives black with bizType 0 (the party image).
     */
    protected override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val plugin = super.createImmersiveConfig()
        val targetUid = RoomPrivacyViewModel.get().targetUidLiveData.value
        val targetSet = !targetUid.isNullOrEmpty()
        plugin.run {
            setToolbarVisible(false)
            setBackgroundColor(resources.getColor(if (targetSet) {
                ColorResources4.roomBackground
            } else {
                ColorResources4.black
            }))
            setBottomBarVisible(true)
            setBackground(this@PartyActivity.getDrawableCompat(getBackgroundRes(if (targetSet) 1 else 0)))
        }
        return plugin
    }

    /**
     * Runs on every finish, including the ones triggered from onCreate, switchToRoom and
     * exitRoomEvent.
     */
    override fun finish() {
        super.finish()
        MicItemPool.warmUp()
    }

    /**
     * any stops at the first fragment listener that returns true, so later listeners are not
     * asked, and super only runs when none of them consumes the press.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments
                        .filterIsInstance<BackPressedListener>()
                        .any { it.onBackPressed() }) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Preloading happens before super.onCreate. If prepare returns null, nothing is preloaded
        // and the pool lookup below falls back to inflation.
        if (FeatureFlags.powerView) liveRoomPreloader.prepare(this)?.run {
            preload(0, 1)
            preload(1, 1)
            preload(2, 1)
        }
        Logger3.log("party_trace", "PartyActivity#onCreate, ${System.currentTimeMillis()}")
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, yields null, which leads to the toast and
        // finish below.
        val enterLive = intent.getSerializableExtra("enter_live") as? EnterLive
        FeatureFlags.powerView
        LanguageHelper.setLanguage(Language.language)
        enterLive?.also {
            if (it.getCurrentLiveRoomNo() == sharedRoomDetail.currentLiveRoomNo
                    && sharedRoomDetail.floatingVisibleLive.value == true) {
                // 与悬浮窗中的房间相同时清空关注与推荐字段
                it.followUserId = ""
                it.followUserIds = listOf()
                it.rcmdType = ""
            }
            // This check applies only when the target room differs from the current one and infos
            // has at least one entry; the last entry's cover is used.
            if (it.getCurrentLiveRoomNo() != sharedRoomDetail.currentLiveRoomNo && !it.infos.isNullOrEmpty()) {
                // 不同房间时先用房间封面展示加载
                syncViewModel.setRoomBgUrl(it.infos.last().bgCoverUrl)
            }
        }
        detailViewModel.monitor.tracker().onContainerCreate()
        // Leaving the room (exit type 3) closes its screen.
        detailViewModel.exitRoomEvent.observeWithNoStick(this) { if (it) finish() }
        // After the failure toast and finish, onCreate still goes on to set the content view and
        // register coinReceiver. That keeps the unregisterReceiver call in onDestroy matched.
        liveInitHelper = LiveInitHelper(this, roomSwitchListener).also {
            if (enterLive != null) {
                it.start(enterLive)
            } else {
                ToastHelper.showToast(StringResourceIds5.unknownErr)
                finish()
            }
        }
        if (FeatureFlags.powerView) {
            rootLayout.setWorking(true)
            setContentView(rootLayout)
            // Slot 0 of the preloaded pool is used when available, and its MutableContextWrapper
            // is re-pointed at this activity. If the pool or the view is null, activity_live is
            // inflated instead.
            rootLayout.addView(liveRoomPreloader.pool()?.obtain(0)?.apply {
                (context as? MutableContextWrapper)?.setBaseContext(this@PartyActivity)
            } ?: LayoutInflater.from(this).inflate(LayoutIds5.activity_live, null))
            supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        } else {
            setContentView(LayoutIds5.activity_live)
        }
        // miniMode is cleared on create; onStop sets it back to true only when roomInfo holds a
        // value.
        RoomDetailViewModel.instance().miniMode.value = false
        ServiceLocator.getService(ISessionService::class.java).bindService(2)
        registerReceiver(coinReceiver, IntentFilter("nmy_rn_event_coin_not_enough"))
        StartupManager.runTriggerTasks(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts false on the ObserverHub auto observer from the IO dispatcher, using broadcast
        // when roomInViewer is true and post otherwise. This is the counterpart of the post(true)
        // in start.
        GlobalCoroutineScope.launch(IoDispatcher.get()) {
            if (ProcessConfig.roomInViewer) {
                ServiceLocator.getService(IEventCenter::class.java)
                        .of(ObserverHub::class.java)
                        .getAutoObserver()
                        .broadcast(false)
            } else {
                ServiceLocator.getService(IEventCenter::class.java)
                        .of(ObserverHub::class.java)
                        .getAutoObserver()
                        .post(false)
            }
        }
        if (FeatureFlags.powerView) {
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
        unregisterReceiver(coinReceiver)
    }

    /**
     * Only acts when the new intent carries an EnterLive. A different room number marks it
     * PageSwitch. setIntent makes later reads, such as the gift_panel_param in onResume and
     * detailObserver, see the new extras. Open bottom dialogs and showing dialogs are dismissed
     * only when a fragment exists to take the update.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        detailViewModel.monitor.tracker().onNewIntent()
        val enterLive = intent?.getSerializableExtra("enter_live") as? EnterLive
        enterLive?.also {
            if (it.getCurrentLiveRoomNo() != detailViewModel.currentLiveRoomNo) {
                it.enterType = EnterLive.EnterType.PageSwitch
            }
            miniGameViewModel.attach(this)
            setIntent(intent)
            liveFragment?.let { fragment ->
                BottomDialogs.dismissFor(this)
                com.afollestad.materialdialogs.DialogBase.getShowingDialogs(this).forEach { dialog ->
                    dialog.dismiss()
                }
                fragment.updateEnterLive(it)
            }

            // An empty gameSceneKey becomes null here, so only a non-empty key requests a promote.
            val scene = it.gameSceneKey.takeIf(String::isNotEmpty)
            scene?.also { it1 ->
                DeeplinkViewModel.create().requestPromote(it1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger3.log("party_trace", "PartyActivity#onResume:${System.currentTimeMillis()}")
        detailViewModel.monitor.tracker().onResume()
        val giftPanelParam = intent.getSerializableExtra("gift_panel_param") as? GiftPanelParam
        // The comparison is against the string "true", so any other value, or a missing param,
        // leaves the observer unattached.
        if (giftPanelParam?.isOpenPanel == "true") {
            detailViewModel.roomInfo.observe(this, detailObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        detailViewModel.monitor.tracker().onStart()
    }

    override fun onStop() {
        super.onStop()
        if (RoomDetailViewModel.instance().roomInfo.value != null) {
            RoomDetailViewModel.instance().miniMode.value = true
        }
    }

    /**
     * Removes itself once the intent no longer holds a gift_panel_param, and skips null details.
     * Otherwise it fetches param.uid in detailViewModel's scope. On success with data, it opens
     * the gift panel, then removes the observer and the extra so later resumes don't open it
     * again. A failed fetch leaves the observer attached.
     */
    private val detailObserver = object : Observer<RoomDetail> {
        override fun onChanged(detail: RoomDetail?) {
            val param = intent.getSerializableExtra("gift_panel_param") as? GiftPanelParam
            if (param == null) {
                RoomDetailViewModel.instance().roomInfo.removeObserver(this)
                return
            }
            if (detail == null) return
            val profileRelationService = ServiceLocator.getService(ProfileRelationService::class.java)
            profileRelationService.fetchUser(
                    detailViewModel.viewModelScope,
                    null,
                    param.uid
            ) { result ->
                if (result.isSuccess) {
                    result.data?.also {
                        ServiceLocator.getService(IPartyService::class.java).openGiftWithSpecialUser(
                            this@PartyActivity,
                            it,
                            param.giftId.toLongOrNull() ?: 0,
                            param.tab.toIntOrNull() ?: 0
                        )
                        RoomDetailViewModel.instance().roomInfo.removeObserver(this)
                        intent.removeExtra("gift_panel_param")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Launches PartyActivity when roomInViewer is true and PartyActivityWrapper otherwise.
         * MiniReturn is chosen only when a mini room exists and matches the target. For example,
         * mini room 0 gives Normal, mini 42 with target 42 gives MiniReturn, and mini 42 with
         * target 7 gives Normal. post(true) is sent before the activity starts.
         */
        fun start(context: Context, enter: EnterLive, giftPanelParam: GiftPanelParam) {
            val intent = if (ProcessConfig.roomInViewer) {
                Intent(context, PartyActivity::class.java)
            } else {
                Intent(context, PartyActivityWrapper::class.java)
            }
            val miniRoomInfo = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer).currentLiveRoomNo
            Logger3.log("party_trace", "launch party, ${System.currentTimeMillis()}")
            if (miniRoomInfo == 0L) {
                enter.enterType = EnterLive.EnterType.Normal
            } else {
                enter.enterType = if (enter.getCurrentLiveRoomNo() == miniRoomInfo) {
                    EnterLive.EnterType.MiniReturn
                } else {
                    EnterLive.EnterType.Normal
                }
            }

            intent.putExtra("enter_live", enter)
            intent.putExtra("gift_panel_param", giftPanelParam)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ServiceLocator.getService(IEventCenter::class.java)
                    .of(ObserverHub::class.java)
                    .getAutoObserver()
                    .post(true)
            Logger3.log("party_trace", "before start, ${System.currentTimeMillis()}")
            context.startActivity(intent)

            Logger3.log("party_trace", "after start, ${System.currentTimeMillis()}")

        }

        /**
         * Only bizType 1 selects the privacy room background; null, 0 and every other value select
         * the party image.
         */
        fun getBackgroundRes(bizType: Int?): Int {
            return if (bizType == 1) DrawableResources5.background_privacy_room else DrawableResources5.image_party_background
        }
    }
}
