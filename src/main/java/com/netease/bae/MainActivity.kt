/*
 * Hosts the app's main screen: a five-tab ViewPager2 tied to a ColorTabLayout, plus the queuing of
 * startup dialogs and a batch of deferred startup work. onCreate sends logged-out users (id "0")
 * to LoadingActivity, inflates the binding and calls afterInflate. afterInflate runs initView,
 * which does routing, plugins, the pager, the tab mediator and the observers, and then schedules
 * mainDelayRunnable 5 s later. fetchUserInfo loads the profile and pushes it into the session, the
 * view model, cookies and the filter config. The intent extra "MainDialogDispatcherState" is
 * shared state: 1 marks a fresh launch whose main dialogs are still due, and 2 marks that those
 * dialogs have started. initView, onPageSelected, onResume, startDialogTasks and onDestroy all
 * read or write it.
 */
package com.netease.bae

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.appcommon.init.AppsFlyerChooser
import com.netease.appcommon.init.UploadDataSource
import com.netease.appservice.language.Language
import com.netease.appservice.language.LanguageHelper
import com.netease.appservice.network.cookie.CustomCookieStore
import com.netease.appservice.period.PeriodManager
import com.netease.appservice.router.KRouter
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.appservice.statistic.StatisticHolder
import com.netease.bae.app.LoadingActivity
import com.netease.bae.backgroundjob.AppActiveTracker
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.feed.impl.FeedPageViewModel
import com.netease.bae.home.impl.CityFragment
import com.netease.bae.home.impl.HomePreloadViewModel
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.home.impl.NewcomerGiftHandler
import com.netease.bae.home.impl.match.order.MatchOrderManager
import com.netease.bae.home.impl.match.vm.MatchViewModel
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.plugins.AnchorIntroPlugin
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.invitejoinguild.AiEnterCardPlugin
import com.netease.bae.invitejoinguild.CpInviteDialog
import com.netease.bae.invitejoinguild.InviteJoinGuildDialog
import com.netease.bae.language.LanguageViewModel
import com.netease.bae.main.MainTabView
import com.netease.bae.main.bestmatch.BestMatchLauncher
import com.netease.bae.main.dialogtask.DialogTaskManager
import com.netease.bae.main.dialogtask.FreeChatUpGuideTask
import com.netease.bae.main.dialogtask.LivingBodyAuthDialogTask
import com.netease.bae.main.dialogtask.PermissionDialogTask
import com.netease.bae.main.dialogtask.TabGuideDialogTask
import com.netease.bae.main.family.HomeTabDispatchTask
import com.netease.bae.main.family.FamilyIndexDispatchViewModel
import com.netease.bae.main.family.LiveTabDispatchTask
import com.netease.bae.main.ugcactive.UgcActivityDialogTask
import com.netease.bae.message.impl.beauty.BeautyResourceManager
import com.netease.bae.message.impl.chatup.plugin.ChatUpBubble
import com.netease.bae.message.impl.chatup.vm.ChatUpViewModel
import com.netease.bae.message.impl.mask.MaskDialogTask
import com.netease.bae.message.impl.mask.MaskViewModel
import com.netease.bae.message.impl.session2.MessageListViewModel
import com.netease.bae.pay.impl.PayManager
import com.netease.bae.pay.impl.coin.CoinRechargeVM
import com.netease.bae.pay.impl.floating.FloatingHost
import com.netease.bae.profile.newfemale.NewFemaleVisitorTipTask
import com.netease.bae.startup.StartupViewModel
import com.netease.bae.user.NtfMessageManager
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.bae.user.i.event.LoginInfo
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.task.InviteBindPhoneMessage
import com.netease.bae.user.task.InviteJoinGuildMessage
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceManager
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import com.netease.cloudmusic.eventcenter.EventCenterCore
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.tvwall.PriorNoticePlugin
import com.netease.cloudmusic.live.demo.liveroom.tvwall.TvWallViewModel
import com.netease.cloudmusic.live.demo.liveroom.vmsource.LiveRoomPreloadSource
import com.netease.cloudmusic.live.demo.message.CpInviteMessage
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice
import com.netease.cloudmusic.live.demo.tab.LiveTabViewModel
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.register
import com.netease.heatup.R
import com.netease.heatup.databinding.MainBinding
import com.netease.init.StartupManager
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.SessionHelper
import com.velvavex.cloudmusic.live.BitmapNativeHook
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AiLoverRepository
import unnamed.ActionEvent
import unnamed.GooglePayBridge
import unnamed.PushBindStep
import unnamed.ConfigStore2
import unnamed.DelayedInitTask
import unnamed.FcmRouter
import unnamed.HeatUpVariant
import unnamed.HomeEntryDialogTask
import unnamed.ActivityToolbarPlugin
import unnamed.InitTaskRunner
import unnamed.LanguageUpdateTipsManager
import unnamed.LoginPrefs
import unnamed.MainTabsAdapter
import unnamed.LiveRoomListParam
import unnamed.ViewGroupHolder
import unnamed.DestroyableViewModel
import unnamed.Preloadable
import unnamed.PreferenceProvider
import unnamed.PendingUriHolder
import unnamed.UrlQueue
import unnamed.RemoteConfig
import unnamed.ResultObserver2
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.RoomType
import unnamed.PageSource
import unnamed.StartupEntry
import unnamed.TabEvents
import com.netease.bae.message.impl.config.TaskConfigManager
import unnamed.UserEventObservers
import unnamed.ProfileRelationService
import unnamed.ProcessConfig
import unnamed.VoiceMatchStep
import utils.EventTracker

@Keep
class MainActivity : ActivityBase() {
    /**
     * Created in initView. Its itemCount also sizes the pager's RecyclerView view cache.
     */
    private var pagerAdapter: MainTabsAdapter? = null
    /**
     * -1 means no room list is requested. onNewIntent reloads it from the "roomlistNo" extra and
     * forwards any value other than -1 to LiveTabViewModel.
     */
    @JvmField
    var roomlistNo = -1
    /**
     * Filled in onNewIntent from the "RecommendRoomNo" extra, or else from the same query
     * parameter of the intent's data URI. It is empty when neither is present.
     */
    @JvmField
    var familyRcmdRoomNo: String = ""
    @JvmField
    var fromLogin = false
    /**
     * Passed to MainTabsAdapter when the pager is built.
     */
    @JvmField
    var liveRoomTaaIndex: Int = 0
    @JvmField
    var secondTabIndex: Int = 0
    /**
     * The tab that initView shows first. onNewIntent sets it from "TAB_INDEX" and falls back to
     * -1, and -1 leaves the current page unchanged.
     */
    @JvmField
    var tabIndex = 0
    /**
     * Takes tabIndex's initial value, 0, when the object is constructed. After that only
     * onPageSelected changes it. The guide dialogs and the notice plugin read it to know the
     * visible tab.
     */
    var currentTabIndex = tabIndex
    /**
     * When set, initView routes it once with source from(3) and extracted query parameters.
     */
    @JvmField
    var externalRequest: Uri? = null

    /**
     * Stays true until afterInflate starts.
     */
    var splash = true

    /**
     * Lets the first selection of any tab other than 2 enqueue the main dialogs once. Selecting
     * tab 2 first also clears it, and onDestroy resets it.
     */
    private var firstSelectTab = true

    /**
     * Lets the first selection of the live room tab (position 2) show the post-login dialogs once.
     */
    private var firstSelectLiveRoomTab = true

    /**
     * Stays null until onCreate sets the content view. initView and initObserve return without
     * doing anything while it is null.
     */
    var binding: MainBinding? = null

    /**
     * Runs mainDelayRunnable on the main thread. onDestroy removes the pending callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val activeHolder by lazy { AppActiveTracker(this) }

    /**
     * A local DialogTaskManager for the first-selection and resume dialogs. It is separate from
     * the global DialogDispatcher queue, which it feeds.
     */
    private val mainDialogDispatcher = DialogTaskManager()

    /**
     * Lazy, so the cancel() in onDestroy creates the task if nothing used it earlier.
     */
    internal val newFemaleWelcomeTask by lazy {
        NewFemaleVisitorTipTask()
    }

    /**
     * Null until initView creates it. Callers use ?. so updates before then do nothing.
     */
    private var noticePlugin: PriorNoticePlugin? = null

    private var introPlugin: AnchorIntroPlugin?=null

    private var aiPlugin: AiEnterCardPlugin?=null

    /**
     * Activity-scoped HomeViewModel that carries the profile, the filter config, the guide flags
     * and the per-tab pageFlags.
     */
    internal val vm by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    private val chatUpVm by lazy {
        ViewModelProvider(this).get(ChatUpViewModel::class.java)
    }

    private val maskVm by lazy {
        ViewModelProvider(this).get(MaskViewModel::class.java)
    }

    private val matchVm by lazy {
        ViewModelProvider(this).get(MatchViewModel::class.java)
    }

    private val tvWallVm by lazy {
        ViewModelProvider(this).get(TvWallViewModel::class.java)
    }

    private val familyDispatchVM by lazy {
        ViewModelProvider(this).get(FamilyIndexDispatchViewModel::class.java)
    }

    private val newMaleBestMatchHandler by lazy {
        BestMatchLauncher(this)
    }

    private val preloadVM by lazy {
        ViewModelProvider(this).get(HomePreloadViewModel::class.java)
    }

    private val mainVM by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * A shared singleton rather than an activity-scoped ViewModel, so its state outlives this
     * activity.
     */
    private val aiVm by lazy {
        AiLoverRepository.instance
    }

    private val startupViewModel by lazy {
        ViewModelProvider(this).get(StartupViewModel::class.java)
    }

    /**
     * Registered in mainDelayRunnable and unregistered in onDestroy. If the activity dies within
     * the 5 s delay, unregister runs without a matching register.
     */
    private val userIm by lazy {
        NtfMessageManager()
    }

    /**
     * hackLanguage is set before super.attachBaseContext, so it is already in place when the base
     * context is attached. It is true for any logged-in user, meaning any id other than "0".
     */
    override fun attachBaseContext(newBase: Context?) {
        hackLanguage = Session.getUserId() != "0"
        super.attachBaseContext(newBase)
        KRouter.attachMainContext(this)
    }

    /**
     * Hides the toolbar, makes the status bar transparent with dark icons, and paints the window
     * background white.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setToolbarVisible(false)
            setTransparentStatusBar(true)
            setStatusBarDarkFont(true)
            setStatusBarColor(Color.TRANSPARENT)
            setBackground(ColorDrawable(Color.WHITE))
        }
    }

    /**
     * Runs once from onCreate after the binding exists. Steps in order: leave splash, run startup
     * trigger tasks, build the views, handle fresh-launch-only work, then schedule the deferred
     * work.
     */
    private fun afterInflate(savedInstanceState: Bundle?) {
        splash = false
        StartupManager.runTriggerTasks(1, true)
        initView(savedInstanceState)
        // Only a fresh launch (no saved state) queues the permission dialog and schedules the
        // best-match check. A restored activity skips both.
        when (savedInstanceState) {
            null -> {
                // initView has just written 1 here on a fresh launch, so this holds unless binding
                // was null and initView returned early.
                if (intent.getIntExtra("MainDialogDispatcherState", 0) == 1) {
                    DialogDispatcher.enqueueTask(PermissionDialogTask::class.java)
                }

                newMaleBestMatchHandler.checkAndSchedule()

            }
        }
        // Posts the deferred startup batch 5 s later. onDestroy removes it, so an activity that
        // dies sooner never runs it.
        mainHandler.postDelayed(mainDelayRunnable, 5_000L)
    }

    /**
     * Requests the current user's profile in the HomeViewModel scope. It does nothing if
     * ProfileRelationService is not available. It is called from onCreate and again on every
     * onNewIntent.
     */
    private fun fetchUserInfo() {
        ServiceFacade.get(ProfileRelationService::class.java)?.let { service ->
            service.fetchUser(vm.viewModelScope, this, Session.getUserId(), object : ResultObserver2<String, Profile>(false) {
                override fun onError(result: Resource<String, Profile>?) {
                    super.onError(result)
                    // On failure, only a fallback filter is set from cached session data. A cached
                    // female profile gives FilterConfig(1, language); anything else, including no
                    // profile, gives 2.
                    vm.filterConfig.value = FilterConfig(if (Session.getProfile()?.isFemale == true) 1 else 2, Session.getRecommendLanguage())
                }

                override fun onData(param: String, data: Profile) {
                    super.onData(param, data)
                    // The phone-login coroutine runs only when the intent carries a login type and
                    // the login method is exactly "phone". Any other method makes takeIf return
                    // null.
                    val loginType = intent?.getStringExtra("EXTRA_LOGIN_TYPE")
                    if (loginType != null) {
                        val loginMethod = intent?.getStringExtra("EXTRA_LOGIN_METHOD")?.takeIf { it == "phone" }
                        if (loginMethod != null) {
                            // GlobalScope, so this work is not cancelled when the activity is
                            // destroyed.
                            GlobalScope.launch {
                                this@MainActivity.loginCoroutine(data)
                            }
                        }
                    }
                    // Session is updated before the login broadcast, so listeners that read
                    // Session already see the new profile.
                    Session.setProfile(data)
                    vm.isFemale().value = data.isFemale
                    vm.profile.value = data
                    ServiceFacade.get(IEventCenter::class.java).of(UserEventObservers::class.java).login().broadcast(LoginInfo(Session.getUserId(), false, data))
                    saveCookie(data)
                    loginFilter(data)
                }
            })
        }
    }

    /**
     * Runs the filter-config coroutine on the IO dispatcher inside lifecycleScope, so it is
     * cancelled on destroy. The same profile is passed for both parameters.
     */
    private fun loginFilter(profile: Profile) {
        lifecycleScope.launch(Dispatchers.IO) {
            filterConfigCoroutine(profile, profile)
        }
    }

    /**
     * Writes three cookies: gender (0 when userBase or gender is missing), initRegion (empty when
     * null) and middleEastFlag. It returns without writing any of them when userInfo is null.
     */
    private fun saveCookie(profile: Profile) {
        val info = profile.userInfo ?: return
        val map = mapOf<String, String>(
            "gender" to ((profile.userBase?.gender ?: 0).toString()),
            "initRegion" to (profile.userInfo?.initRegion.orEmpty()),
            "middleEastFlag" to (info.middleEastCountry.toString())
        )
        with(CustomCookieStore.getInstance()) {
            for (o in map) {
                val cookie = buildCookie(
                    o.key, o.value
                )
                // Each cookie is removed before it is saved, so the stored value is replaced
                // rather than added to.
                this.removeCookie(cookie)
                this.saveCookie(cookie)
            }
        }
    }

    /**
     * 处理深度跳转url
     */
    private fun gotoPage(intent: Intent?) {
        // A null intent returns at once and leaves queued links for a later call. Otherwise the
        // intent's own contents are not read: the links come from UrlQueue.
        if (intent == null) {
            return
        }
        // Route every pending push link until the queue is empty
        while (true) {
            val route = UrlQueue.poll() ?: return
            // Each queued link is marked as push-sourced via "fcm_source" and routed with source
            // from(3) after its query parameters are extracted.
            RouteRequest(this, route.url).apply {
                extractUriQueryParameters()
                putExtra("fcm_source", "push")
                from(3)
            }.also {
                KRouter.route(it)
            }
        }
    }

    /**
     * Wires all LiveData, event-center, broadcast and IM observers. It is called once from
     * initView after the plugins exist, because several observers call noticePlugin and aiPlugin.
     */
    private fun initObserve() {
        val vb = binding ?: return
        // The tab guide only appears on the home tab. It dispatches at once when resumed,
        // otherwise it waits for the startDispatch in onResume. The flag is then reset to false so
        // the guide is not queued again.
        vm.showGuide.observeWithNoStick(this) {
            if (it && currentTabIndex == 0) {
                DialogDispatcher.enqueueTask(TabGuideDialogTask::class.java)
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    DialogDispatcher.startDispatch(this, null)
                }
                vm.showGuide.notifyOnMain(false)
            }
        }
        vm.freeChatUpGuide.observeWithNoStick(this) {
            // Like the tab guide but without resetting its source. It also waits for
            // vm.shouldSkipFreeChatUpGuide() to be false.
            if (it != null && currentTabIndex == 0 && !vm.shouldSkipFreeChatUpGuide()) {
                DialogDispatcher.enqueueTask(FreeChatUpGuideTask::class.java) // 免费聊引导任务
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    DialogDispatcher.startDispatch(this, null)
                }
            }
        }
        chatUpVm.getSendGuideLiveData().observeWithNoStick(this) { enable ->
            if (enable == true) {
                // The bubble anchors to the heart tab's view. Until the mediator has attached the
                // custom tab views, the lookup finds nothing and no bubble is shown.
                vb.tabLayout.findViewById<View>(R.id.mainTabHeart)?.also { heartView ->
                    ChatUpBubble(heartView).showBubble(this)
                }
            }
        }
        maskVm.floatingData.observeWithNoStick(this) {
            // Female-register intents and a mask dialog already shown both suppress the task. It
            // is only enqueued here and shown at the next startDispatch.
            if (it.enable == true && !DialogTaskManager.isFemaleRegister(intent) && !maskVm.isMaskDialogShown()) {
                DialogDispatcher.enqueueTask(MaskDialogTask::class.java)
            }
        }

        tvWallVm.noticeLiveData.observeWithNoStick(this) {
            // CREATED means the activity is either not started yet or already stopped, so the
            // notice is dropped rather than shown off screen.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                return@observeWithNoStick
            }
            if (it != null) {
                // The notice is shown and then moved to match the visible tab.
                noticePlugin?.show(PriorNotice(it, 0, 0L))
                noticePlugin?.updatePosition(currentTabIndex)
            }
        }
        aiVm.aiResult().observeWithNoStick(this) {
            if (it != null && it.aiMateSwitch == true) {
                aiPlugin?.show(it)
            }
        }
        // Payloads of any other type are ignored by the safe cast.
        ServiceFacade.get(IEventCenter::class.java).get<Any>("invite_join_guild")
            .observeSticky(this) {
                val meta = it as? InviteJoinGuildMessage.InviteJoinGuildMeta ?: return@observeSticky
                InviteJoinGuildDialog.launch(this, meta)
            }

        ServiceFacade.get(IEventCenter::class.java).get<Any>("invite_bind_phone")
            .observeSticky(this) {
                val meta = it as? InviteBindPhoneMessage ?: return@observeSticky
                // The bind-phone invite is routed to the "invite/bindphone" path, with the
                // message's meta attached as an extra.
                UriRequest(this, RouteParamUtils.buildPathUri(listOf("invite/bindphone"))).apply {
                    putExtra("param_invite_bind_phone_meta", meta.toMeta())
                }.also {
                    KRouter.route(it)
                }
            }

        MainActivityInitObserveReceiver().register(this, IntentFilter("nmy_rn_event_anchor_introduction"))

        // Any "nmy_event_enter_voice_match_task" broadcast records the voice-match task dialog
        // time.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                matchVm.saveTaskDialogTime(true)
            }
        }.register(this, IntentFilter("nmy_event_enter_voice_match_task"))

        // Polling results come back through the noticeLiveData observer above.
        tvWallVm.startPolling()
        // Enqueued without dispatching. It runs at the next startDispatch, for example in
        // onResume.
        DialogDispatcher.enqueueTask(HomeEntryDialogTask::class.java)
        // Observed on alwaysLifecycle, so the message still arrives when the activity is not
        // resumed. In that case it only sets the pending flag, and onResume later enqueues the
        // task and clears the flag.
        ServiceFacade.get(ISessionService::class.java).getNtf().observeMessage(91001).observe(this.alwaysLifecycle) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                DialogDispatcher.enqueueTask(HomeTabDispatchTask::class.java)
                DialogDispatcher.startDispatch(this, null)
            } else {
                familyDispatchVM.setPending(true)
            }
        }
        ServiceFacade.get(ISessionService::class.java).getNtf().observeMessage(113100).observe(this.alwaysLifecycle) {
            // Only CpInviteMessage instances open the dialog. Other payloads for this type are
            // ignored.
            if (it is CpInviteMessage) {
                CpInviteDialog.launch(this, it.toMeta())
            }
        }
        // Collection pauses while the activity is not resumed. Each emitted pair is passed as the
        // two badge arguments of the live room tab.
        lifecycleScope.launchWhenResumed {
            familyDispatchVM.dispatchFlow().collect {
                val home = vb.tabLayout.findViewById<View>(R.id.mainTabLiveRoom)
                (home as? MainTabView)?.updateBadge(it.first, it.second)
            }
        }

        // Only the VEST variant checks the coin bag. A successful result with an amount above 0 (a
        // null amount counts as 0) queues the newcomer gift.
        if(HeatUpVariant.variant == RoomType.VEST){
            vm.followModel.checkCoinBag(Session.getUserId())
            vm.coinBag.observe(this) {
                if (it.success) {
                    val amount = it.amount ?: 0
                    if (amount > 0) {
                        DialogDispatcher.enqueueTask(NewcomerGiftHandler::class.java)
                    }
                }
            }
        }
    }

    /**
     * Builds the main UI. It returns immediately when binding is null, which also skips
     * initObserve, the dialog attachment and gotoPage.
     */
    private fun initView(savedInstanceState: Bundle?) {
        with(binding ?: return) {

            // Marks a fresh launch. afterInflate and the first onPageSelected read this state, and
            // startDialogTasks later moves it to 2.
            if (savedInstanceState == null) {
                intent.putExtra("MainDialogDispatcherState", 1)
            }
            LanguageUpdateTipsManager.check(this@MainActivity)
            PendingUriHolder.routePendingUri(this@MainActivity)

            // A campaign-free AppsFlyer result is routed directly and consumed. Every other case,
            // including null, goes to checkAndFetchCompaign. The call after this observer runs checkAndFetchCompaign
            // once more in any case.
            AppsFlyerChooser.filterContentAds.observe(this@MainActivity) {
                if (it != null) {
                    if (it.campaign().isEmpty()) {
                        KRouter.routeInternal(this@MainActivity,it.url())
                        AppsFlyerChooser.consumeCampaign()
                        PreferenceProvider.putBoolean("is_show_campaign_dialog", true)
                    } else {
                        mainVM.checkAndFetchCompaign(this@MainActivity)
                    }
                } else {
                    mainVM.checkAndFetchCompaign(this@MainActivity)
                }
            }
            mainVM.checkAndFetchCompaign(this@MainActivity)

            // router
            externalRequest?.also { uri ->
                KRouter.route(RouteRequest(this@MainActivity, uri).from(3).extractUriQueryParameters())
            }
            // Loads the coin recharge configuration.
            CoinRechargeVM.getConfig()
            // All three plugins draw into mainContainer. currentTabIndex is still 0 here because
            // no page has been selected yet.
            noticePlugin = (PriorNoticePlugin(this@MainActivity,mainContainer,currentTabIndex, true))
            introPlugin = AnchorIntroPlugin(this@MainActivity,mainContainer)
            aiPlugin = AiEnterCardPlugin(this@MainActivity, ViewGroupHolder(mainContainer))
            if(HeatUpVariant.variant == RoomType.VEST){
                maskVm.refreshDelayed()
            }
            pagerAdapter = MainTabsAdapter(this@MainActivity, liveRoomTaaIndex, roomlistNo)
            viewPager.adapter = pagerAdapter
            // Swiping is disabled and no page transformer is applied. Pages change only through
            // tab clicks or setCurrentItem.
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            viewPager.isUserInputEnabled = false
            viewPager.setPageTransformer(null)
            (viewPager.getChildAt(0) as? RecyclerView)?.also {
                // With the view cache as large as the page count, no created page view is recycled
                // when switching tabs.
                it.setItemViewCacheSize(pagerAdapter!!.itemCount)
            }
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            // Builds one MainTabView per position and prefers a preloaded view from
            // DestroyableViewModel. Positions 0–3 get fixed ids, and any other position, such as
            // 4, gets the profile id.
            val tabLinker = ColorTabLayoutMediator(tabLayout, viewPager) { tab, position ->
                val preloader = ViewModelProvider(this@MainActivity)[DestroyableViewModel::class.java].viewPreloader()
                val tabView = preloader?.getView(3) as? MainTabView ?: MainTabView(this@MainActivity)
                tabView.id = when (position) {
                    0 -> R.id.mainTabHeart
                    1 -> R.id.mainTabFeed
                    2 -> R.id.mainTabLiveRoom
                    3 -> R.id.mainTabMessage
                    else -> R.id.mainTabProfile
                }
                tabView.setTab(position)
                // Only the tab equal to tabIndex starts out selected.
                if (position == tabIndex) {
                    tabView.setSelected(position)
                }
                // The home tab redraws its icon and selection whenever PeriodManager.opened
                // changes.
                if (position == 0) {
                    PeriodManager.opened.observe(this@MainActivity) {
                        tabView.setTab(0)
                        tabView.setSelected(0)
                    }
                }
                if (position == 3) {
                    ServiceFacade.get(IContactList::class.java).unreadCount.observe(this@MainActivity) {
                        tabView.setCount(it)
                    }
                }
                if (position == 1) {
                    // No badge observer is added when the feed service returns no red-dot
                    // LiveData. Null values are skipped.
                    ServiceFacade.get(FeedsInterface::class.java).getFeedsRedDotMeta()?.observe(this@MainActivity) {
                        if (it != null) {
                            tabView.updateBadge(it.redDotCount, it.showDot)
                        }
                    }
                }
                tab.setCustomView(tabView)
            }
            // launchWhenResumed runs this block once, so the tabs are linked to the pager at the
            // first resume and not again.
            lifecycle.coroutineScope.launchWhenResumed {
                tabLinker.attach()
            }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentTabIndex = position
                    ServiceFacade.get(IEventCenter::class.java).of(TabEvents::class.java).tabChanged().post(position)
                    noticePlugin?.updatePosition(position)
                    aiPlugin?.updateVisibility(position)
                    vm.isHomeTab().value = position == 0
                    // Read before the branches below because startDialogTasks changes it to 2.
                    val dispatcherState = intent.getIntExtra("MainDialogDispatcherState", 0)

                    // Example of a fresh launch on tab 0: firstSelectTab is true and the state is
                    // 1, so the main dialogs are enqueued, the state becomes 2 and dispatch starts
                    // 5 s later. A later selection does nothing here.
                    if (firstSelectTab && position != 2) {
                        firstSelectTab = false
                        if (dispatcherState == 1) {
                            mainDialogDispatcher.enqueueDialogs(intent)
                            startDialogTasks()
                        }
                    }
                    // The first visit to the live room tab shows the post-login dialogs whatever
                    // the state is. It also clears firstSelectTab, so the branch above never runs
                    // afterwards.
                    if (firstSelectLiveRoomTab && position == 2) {
                        mainDialogDispatcher.showPostLoginDialogs(this@MainActivity)
                        firstSelectTab = false
                        firstSelectLiveRoomTab = false
                        startDialogTasks()
                    }

                    when (position) {
                        // Live tasks are only enqueued here. The viewer preload service starts
                        // only when roomInViewer is set, and runCatching swallows any exception
                        // from starting it.
                        2 -> {//房间页
                            DialogDispatcher.enqueueTask(UgcActivityDialogTask::class.java)
                            DialogDispatcher.enqueueTask(LiveTabDispatchTask::class.java)
                            runCatching {
                                if (ProcessConfig.roomInViewer) {
                                    startService(Intent(this@MainActivity, ViewerPreloadService::class.java))
                                }
                            }
                        }

                        3 -> {
                            // The messages tab posts true on "check_push" every time it is
                            // selected.
                            EventCenterCore.get<Boolean>("check_push").post(true)
                        }
                    }
                    // The recharge entrance is open on every tab except the live room tab.
                    CoinRechargeVM.openWinnieEntrance(position != 2)
                }
            })
            tabLayout.setIndicatorVerticalOffset(0)
            // Jumps straight to the requested tab without a smooth scroll.
            viewPager.setCurrentItem(tabIndex, false)
            tabLayout.setOnTabClickListener {
                val eventName = when (it?.getPosition()) {
                    0 -> {
                        "26.P12.S000.M000.K23.4278"
                    }

                    1 -> {
                        "26.P12.S000.M000.K24.4280"
                    }

                    2 -> {
                        "26.P12.S000.M000.K185.13652"
                    }

                    3 -> {
                        "26.P12.S000.M000.K25.4282"
                    }

                    else -> {
                        "26.P12.S000.M000.K26.4284"
                    }
                }
                // The logged event name depends on the clicked position. Any position other than
                // 0–3 uses the last one.
                ActionEvent.get().doLog(it?.getCustomView()){
                    setMspm(eventName)
                }
                // The rest runs only when the clicked tab is not already the selected one.
                if (!(it != null && tabLayout.selectedTabPosition == it.getPosition())) {
                    // pageFlags records positions whose "init" stage has already been started, so
                    // each tab starts its page monitor at most once per HomeViewModel.
                    if (!vm.pageFlags.containsKey(it.getPosition())) {
                        vm.pageFlags[it.getPosition()] = true
                        when (it.getPosition()) {
                            3 -> ViewModelProvider(this@MainActivity)[MessageListViewModel::class.java].apply {
                                pageMonitor.registerStage("init")
                                pageMonitor.startStage("init")
                            }

                            1 -> ViewModelProvider(this@MainActivity)[FeedPageViewModel::class.java].apply {
                                pageMonitor.registerStage("init")
                                pageMonitor.startStage("init")
                            }

                            2 -> {
                                // The first click on the live tab also preloads the room list
                                // before its page monitor starts.
                                liveRoomListTabPreLoad()
                                ViewModelProvider(this@MainActivity)[LiveTabViewModel::class.java].apply {
                                    pageMonitor.registerStage("init")
                                    pageMonitor.startStage("init")
                                }
                            }
                        }
                    }
                    // Each tab switch queues the push-bind step. Once the dialog state is 2 it
                    // also queues living-body auth, then dispatches at once.
                    DialogDispatcher.apply {
                        enqueueTask(PushBindStep::class.java)
                        if (intent.getIntExtra("MainDialogDispatcherState", 0) == 2) {
                            enqueueTask(LivingBodyAuthDialogTask::class.java)
                        }
                        startDispatch(this@MainActivity, null)
                    }
                }
            }
            initObserve()
            // onResume also makes this attachment each time.
            mainDialogDispatcher.attachDialogTasks(this@MainActivity.intent, this@MainActivity)
            // Drains any push links that were queued before the UI existed.
            gotoPage(intent)
        }
    }

    /**
     * Keeps each custom tab view's selected look in step with the tab layout. It is removed in
     * onDestroy.
     */
    private val tabSelectedListener = object : ColorTabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: ColorTabLayout.Tab?) {
            (tab?.getCustomView() as? MainTabView)?.setSelected(tab.getPosition())
        }
    }

    /**
     * Preloads the live room list source so the live tab has data when its page opens. It is
     * triggered by the first click on tab 2.
     */
    private fun liveRoomListTabPreLoad(){
        val context = PageData(0, 1, 20, "0")
        DataSourceManager.preload(
            LiveRoomPreloadSource::class.java,
            LiveRoomListParam(ReqPage(0,0), context, null),
        )
    }

    /**
     * Deferred startup batch run on the main thread 5 s after afterInflate. It registers IM and
     * language handling, loads remote attribution data, balance, payments, configs and preloads.
     */
    private val mainDelayRunnable = Runnable {
        userIm.register()
        LanguageHelper.initInMain()
        // 10s执行一次检查
        lifecycleScope.launch {
            // Loops until lifecycleScope is cancelled on destroy.
            while (isActive) {
                Language.initLater(ApplicationWrapper.getInstance(), false)
                delay(10_000L)
            }
        }
        AppsFlyerChooser.remoteData.observe(this) {
            it?.also { data ->
                val type = data.getString("type")
                val key = data.getString("value")
                // Only a "character" entry with a non-empty value loads character data. The stored
                // data is then cleared so it is not handled twice.
                if (type == "character" && key.isNotEmpty()) {
                    maskVm.updateCharacterKeyDataSource.load(key).observeForeverDefault(true, false)
                    AppsFlyerChooser.clearAfData()
                }
            }
        }
        // Failures from the delayed init tasks are swallowed so the rest of this batch still runs.
        runCatching {
            InitTaskRunner.run(DelayedInitTask)
        }
        ViewModelProvider(this)[LanguageViewModel::class.java].refresh()

        ServiceFacade.get(IBalanceService::class.java).refresh()
            .observeForeverDefault(true, false, {
                activeHolder.handleLaunchIntent(intent, it.data?.userId ?: "")
            }, {
                activeHolder.handleLaunchIntent(intent, "")
            })
        activeHolder.onActivityIntent(intent)
        ServiceFacade.get(Preloadable::class.java).preload()
        StatisticHolder.registerLogEvent()
        BeautyResourceManager.preload(this)
        TaskConfigManager.refresh()

        ServiceFacade.get(ConfigStore2::class.java).checkConfig()
        // Pending orders are consumed on every run. SKU details are cached only when PayManager
        // asks for it.
        ServiceFacade.get(GooglePayBridge::class.java).consumeOrders(this, PayManager.pendingOrders())
        if (PayManager.shouldCacheSku()) {
            ServiceFacade.get(GooglePayBridge::class.java).cacheSkuDetails(this)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // Only a stored non-empty "af_data" string is parsed. The report itself runs back on
            // the main dispatcher.
            PreferenceProvider.getPreferences("").getString("af_data", null)?.takeIf { it.isNotEmpty() }?.let {
                val objectData = org.json.JSONObject(it)
                val dataSource = UploadDataSource()
                withContext(Dispatchers.Main) {
                    deepLinkReportCoroutine(dataSource, objectData)
                }
            }
        }
        mainVM.recordIpRegion()
        FloatingHost(this)
        startupViewModel.fetch()
        aiVm.requestAiResult()
        MatchOrderManager.requestOrderShow()
    }

    /**
     * Fills the home view holder pool ahead of first use. It does nothing when the pool is null.
     */
    private fun preloadViewHolders() {
        preloadVM.pool(this)?.preload(0, 3)
    }

    /**
     * Moves the dialog state to 2 at once. The dispatch itself waits 5 s and is cancelled if the
     * lifecycle ends first.
     */
    private fun startDialogTasks() {
        intent.putExtra("MainDialogDispatcherState", 2)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(5_000L)
            DialogDispatcher.startDispatch(this@MainActivity, null)
        }
    }

    /**
     * Clears content readiness and the guide anchor so the recreated activity starts from those
     * blank values.
     */
    override fun recreate() {
        vm.contentReady().value = false
        vm.guidePoint.value = Point(0, 0)
        super.recreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Suppresses the push-bind step for the next onResume only.
        if (resultCode == 65298) {
            intent.putExtra("needBindTaskWhenResume", false)
        }
    }

    /**
     * Sets up the main screen, or leaves early: logged-out users go to LoadingActivity. Either
     * early return happens before the content view is set, so binding stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Session.getUserId() == "0") {
            startActivity(Intent(this, LoadingActivity::class.java))
            finish()
            return
        }
        with(StartUpMonitor) {
            // 首页冷启动点位开始计算
            if (this.isColdStartTime) {
                // On a cold start the launch type is labelled by build variant and the main-page
                // stage is recorded. The timestamps are then set again below for every launch.
                launchTimeType = if (HeatUpVariant.variant == RoomType.VEST) {
                    "Similar"
                } else {
                    "Heat up"
                }
                pageStartTime = SystemClock.uptimeMillis()
                launchEndTime = SystemClock.uptimeMillis()
                addStage2(PageSource.MAIN_PAGE)
            }
            pageStartTime = SystemClock.uptimeMillis()
            launchEndTime = SystemClock.uptimeMillis()
            addStage2(PageSource.MAIN_PAGE)
        }

        // A launcher intent arriving while this activity is not the task root means the app's task
        // already exists, so this extra instance finishes.
        if (intent != null && !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            Intent.ACTION_MAIN == intent.action
        ) {
            finish()
            return
        }

        ServiceFacade.get(FcmRouter::class.java)?.routerFcm(intent)

        // Logs login completion when the session reports login as ready.
        SessionHelper.onLoginReady {
            loginDoneBi()
        }
        storeLoginVersion()
        // From here on binding is non-null, which initView and initObserve need.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }.also {
            preloadViewHolders()
        }
        super.isActivityDestoryed = false
        // On a fresh launch, a live-room startup type of 2 makes the main screen open on tab 2 via
        // TAB_INDEX. The live room launcher is preloaded, and StartUpMonitor notes that the launch
        // is not from home. This happens before KRouter.inject runs.
        if (savedInstanceState == null) {
            startupViewModel.liveRoomStartupType().let {
                if (it == 2) {
                    StartUpMonitor.launchFromHome = false
                    intent.putExtra("TAB_INDEX", it)
                    val context = ApplicationWrapper.getInstance()
                    StartupEntry.launcher.preload(context)
                }
            }
        }
        KRouter.inject(this)
        afterInflate(savedInstanceState)
        // The native bitmap hook is installed only when the remote flag is on. Its size comes from
        // remote config and defaults to 0.
        if (RemoteConfig.get("global#bitmapNativeEnable3", false)) {
            val size = (RemoteConfig.get("global#bitmapNativeHookSize", 0) as Number).toInt()
            BitmapNativeHook.install(size)
        }
        fetchUserInfo()

        // The true argument registers recursively, so nested fragments are included. Creating or
        // starting a HomeTabFragment or CityFragment marks the root layout as working.
        this.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is HomeTabFragment || f is CityFragment) {
                    binding?.rootLayout?.setWorking(true)
                }
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is HomeTabFragment || f is CityFragment) {
                    binding?.rootLayout?.setWorking(true)
                }
            }
        }, true)

    }

    /**
     * Resets the dialog state to 1 and firstSelectTab to true, and drops the delayed batch if it
     * has not run. It also stops the viewer preload service, destroys the preload view models and
     * resets the login method.
     */
    override fun onDestroy() {
        super.onDestroy()
        userIm.unregister()
        newFemaleWelcomeTask.cancel()
        DialogDispatcher.cancelAll()
        firstSelectTab = true
        intent.putExtra("MainDialogDispatcherState", 1)
        mainHandler.removeCallbacks(mainDelayRunnable)
        ServiceFacade.get(ConfigStore2::class.java)?.clearConfig()
        runCatching {
            if (ProcessConfig.roomInViewer) {
                stopService(Intent(this, ViewerPreloadService::class.java))
            }
        }
        preloadVM.destroy()
        ViewModelProvider(this).get(DestroyableViewModel::class.java).destroy()
        binding?.tabLayout?.removeOnTabSelectedListener(tabSelectedListener)

        EventTracker.setLoginMethod("unknownLogin")
    }

    /**
     * setIntent makes later reads of intent use the new one. A new intent without
     * "MainDialogDispatcherState" therefore reads back as 0 in onResume and in tab clicks.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        setIntent(newIntent)
        KRouter.inject(this)
        ServiceFacade.get(FcmRouter::class.java)?.routerFcm(newIntent)
        // A missing TAB_INDEX gives -1, and the page switch below is skipped. Example: TAB_INDEX 3
        // while on page 0 jumps to page 3.
        tabIndex = newIntent?.getIntExtra("TAB_INDEX", -1) ?: -1
        roomlistNo = newIntent?.getIntExtra("roomlistNo", -1) ?: -1
        if (roomlistNo != -1) {
            ViewModelProvider(this)[LiveTabViewModel::class.java].selectRoomList(roomlistNo)
        }
        familyRcmdRoomNo = newIntent?.getStringExtra("RecommendRoomNo")
            ?: newIntent?.data?.getQueryParameter("RecommendRoomNo")
            ?: ""
        if (tabIndex >= 0 && binding?.viewPager?.currentItem != tabIndex) {
            binding?.viewPager?.setCurrentItem(tabIndex, false)
        }
        gotoPage(newIntent)
        fetchUserInfo()
    }

    override fun onPause() {
        super.onPause()
        // Stops dispatching while paused. onResume starts it again.
        DialogDispatcher.stopDispatch(this, null)
    }

    /**
     * Queues every resume-time dialog task first and then starts one dispatch at the end, so all
     * of them go through in a single pass.
     */
    override fun onResume() {
        super.onResume()
        val dispatcherState = intent.getIntExtra("MainDialogDispatcherState", 0)
        // PushBindStep is skipped for one resume only, after onActivityResult clears the flag.
        // The next line turns it back on for every later resume.
        if (intent.getBooleanExtra("needBindTaskWhenResume", true)) {
            DialogDispatcher.enqueueTask(PushBindStep::class.java)
        }
        intent.putExtra("needBindTaskWhenResume", true)
        // Only once the main dialogs have started (state 2) does each resume queue the live tab
        // tasks.
        if (dispatcherState == 2) {
            DialogDispatcher.enqueueTask(UgcActivityDialogTask::class.java)
            DialogDispatcher.enqueueTask(LiveTabDispatchTask::class.java)
        }
        // Replays a family dispatch message that arrived while the activity was not resumed.
        if (familyDispatchVM.isPending()) {
            DialogDispatcher.enqueueTask(HomeTabDispatchTask::class.java)
            familyDispatchVM.setPending(false)
        }
        mainDialogDispatcher.attachDialogTasks(intent, this)

        // The voice-match step needs the remote flag, matchVm allowing it, and a cached profile
        // that is both female and middle-east. Its dialog time is recorded when it is queued.
        if (RemoteConfig.get("global#showVoiceTaskAlertAndEntrance", false)
            && matchVm.canShowVoiceTask()
            && Session.getProfile()?.isFemale == true
            && Session.getProfile()?.userInfo?.middleEastCountry == true
        ) {
            matchVm.saveTaskDialogTime(true)
            DialogDispatcher.enqueueTask(VoiceMatchStep::class.java)
        }

        DialogDispatcher.startDispatch(this, null)
    }

    /**
     * Records the app version code only while loginVersion is still 0. Later launches keep the
     * first recorded version.
     */
    private fun storeLoginVersion(){
        if (LoginPrefs.loginVersion == 0) {
            val appVersion = AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance())
            LoginPrefs.loginVersion = appVersion
        }
    }

    override fun enableEnhancedImpress(): Boolean {
        return true
    }

    /**
     * loginTime is updated only when a known login method was recorded. The method is reset
     * afterwards, so a repeat call reports "unknownLogin" and leaves loginTime unchanged.
     */
    private fun loginDoneBi(){
        val loginType = EventTracker.getLoginMethod()
        if (loginType != "unknownLogin") {
            LoginPrefs.loginTime = System.currentTimeMillis()
        }
        // 登录结束
        EventTracker.trackStep(
            "login_done",
            "success",
            mapOf(
                "loginType" to loginType,
                "initTag" to LoginPrefs.getLoginStage(),
                "ver" to 3
            )
        )
        EventTracker.setLoginMethod("unknownLogin")
    }

}
