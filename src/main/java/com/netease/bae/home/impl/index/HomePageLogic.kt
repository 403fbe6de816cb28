/*
 * Runs the home tab screen for a HomeTabFragment: onViewCreated starts a largest-paint monitor on
 * the content panel, then builds the tabs, settles the filter config and subscribes to events, in
 * that order. Shared state sits in the activity-scoped HomeViewModel (filter config, tab index,
 * onboarding and rcmd-tab flags) and the fragment-scoped HomeEntryViewModel, whose selectedIndex
 * picks the stream state when the broadcast receiver fires. A guide popup is built lazily and
 * shown on a delay when unread-count events arrive. The host calls unregisterNoticeReceiver to
 * undo the registration made in initTabs, and loadHomeData to fetch or refresh audio match
 * parameters.
 */
package com.netease.bae.home.impl.index

import unnamed.ActionEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.netease.appcommon.utils.isFragmentAlive
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.home.impl.HomeEntryViewModel
import com.netease.bae.home.impl.filter.FilterDialog
import com.netease.bae.home.impl.match.pre.MatchPreChecker
import com.netease.bae.home.impl.match.ui.MatchGuidePlugin
import com.netease.bae.home.impl.match.ui.MatchingFloatingPlugin
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.isValid
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.home.impl.vm.AudioMatchParamsViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.lcp.createMonitor
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.sp.get
import com.netease.cloudmusic.utils.sp.put
import unnamed.RouterHelper
import unnamed.FilterPrefs
import unnamed.HomePagerAdapter
import unnamed.LcpConfig
import unnamed.LcpEntry
import unnamed.GuideState
import unnamed.MatchFloatingHost
import unnamed.ObserverProvider
import unnamed.PreferenceProvider
import unnamed.R
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StreamState
import unnamed.TabLayoutBinder
import unnamed.TabTitleView
import unnamed.ViewGroupHolder

class HomePageLogic(val home: HomeTabFragment) {
    /**
     * Scoped to the activity, so other fragments of that activity see the same instance. It is
     * null if the fragment is detached at first access, and lazy caches that null for later reads.
     */
    private val homeViewModel by lazy {
        home.activity?.run {
            ViewModelProvider(this).get(HomeViewModel::class.java)
        }
    }
    /**
     * Scoped to the fragment itself, unlike homeViewModel.
     */
    private val matchViewModel by lazy {
        ViewModelProvider(home).get(HomeEntryViewModel::class.java)

    }

    private val eventCenterService by lazy {
        // Resolved on first use in observeViewModels, which reads its user and unread-count
        // observers.
        ServiceLocator.getService(IEventCenter::class.java).of(ObserverProvider::class.java)
    }

    /**
     * A missing or invalid stored config falls back to a default whose gender is 1 for a female
     * profile and 2 otherwise, so a female user gets FilterConfig(1, language). The view model is
     * written only when the value did not come from the server; a server-sourced value leaves
     * filterConfig untouched.
     */
    private fun syncFilterConfig() {
        var (fromServer, value) = FilterPrefs.getFilterConfig(Session.getUserId())
        if (value == null || !value.isValid()) {
            val gender = if (Session.getProfile()?.isFemale == true) 1 else 2
            val recommendLanguage = Session.getRecommendLanguage()
            value = FilterConfig(gender, recommendLanguage)
        }
        if (!fromServer) {
            homeViewModel?.filterConfig?.value = value
        }
    }

    /**
     * Called on each unread-count event, but the prefs flag is cleared before anything is
     * scheduled, so the guide appears at most once. A null profile counts as not female and can
     * see it.
     */
    private fun maybeShowGuide() {
        val isFemale = Session.getProfile()?.isFemale == true
        if (FilterPrefs.shouldShowGuide() && !isFemale && home.isFragmentAlive()) {
            FilterPrefs.setShowGuide(false)
            ensureGuidePopup()
            // The guide shows shortly after and hides itself five seconds later.
            home.binding.icon.postDelayed({ showGuidePopup() }, 800)
            home.binding.icon.postDelayed({ dismissGuidePopup() }, 5800)
        }
    }

    /**
     * The vertical offset is (56 - 32) = 24dp when the location tip state is anything but NONE,
     * and -32dp otherwise, which lifts the popup up over the icon.
     */
    private fun showGuidePopup() {
        val locationTipState =
            homeViewModel?.locationTip?.value as? GuideState ?: GuideState.NONE
        val alive = locationTipState != GuideState.NONE
        // This runs from a delayed post, by which time the activity may be gone or finishing, so
        // the check is made again here.
        if (home.activity != null && home.activity?.isFinishing != true) {
            guidePopup?.showAsDropDown(
                home.binding.icon,
                0,
                ((if (alive) 56 else 0) - 32).dp(),
                Gravity.BOTTOM
            )
        }
    }

    private fun dismissGuidePopup() {
        if (home.activity != null && home.activity?.isFinishing != true) {
            guidePopup?.dismiss()
        }
    }

    /**
     * Null until ensureGuidePopup runs; after that the same window is reused.
     */
    private var guidePopup: PopupWindow? = null

    /**
     * The layout is inflated with no parent, so WRAP_CONTENT on the popup sets its size. Focusable
     * plus outside-touchable with a transparent background lets a tap outside close it, and a tap
     * on the content also closes it.
     */
    private fun ensureGuidePopup() {
        if (guidePopup == null) {
            val inflate: View =
                LayoutInflater.from(home.activity)
                    .inflate(R.layout.biz_home_guide, null)
            inflate.setOnClickListener { v: View ->
                dismissGuideOnClick(v)
            }
            guidePopup = PopupWindow(inflate).apply {
                isFocusable = true
                isOutsideTouchable = true
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
            }
        }
    }

    private fun dismissGuideOnClick(v: View) {
        guidePopup?.dismiss()
    }

    /**
     * The adapter is set here, but the tab mediator is attached only when showRcmdTab emits,
     * through updateTabTitle. enabled is true only on a fresh creation, not after state restore. A
     * null context returns early, which skips the title views, the listeners, the receiver and the
     * floating plugin.
     */
    private fun initTabs(savedInstanceState: Bundle?) {
        home.binding.setTabItem(homeViewModel)
        home.binding.lifecycleOwner = home
        matchViewModel.enabled = savedInstanceState == null
        homeViewModel?.feedModel?.getHomeType(Session.getUserId())
        home.binding.pager.adapter = tabAdapter
        home.binding.setClickHandler(onFilterClickListener)
        val context = home.context ?: return

        val item = TabTitleView(
            context,
            R.id.home_tab_city,
            home.getString(R.string.fate_nearby)
        )
        // The order of tabItems matches the tab positions that the selection listener compares
        // against.
        tabItems.add(item)

        val context1 = home.context ?: return
        val item2 = TabTitleView(
            context1,
            R.id.home_tab_nearby,
            home.getString(R.string.common_online)
        )
        tabItems.add(item2)
        val tabLayout = home.binding.tabLayout
        tabLayout.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: ColorTabLayout.Tab?) {
                if (tab == null) return
                // Publishes the selected position and marks only the title view at that index as
                // selected.
                homeViewModel?.homeTabIndex?.setValue(tab.position)
                tabItems.forEachIndexed { index, item ->
                    item.setSelected(index == tab.position)
                }
            }

            override fun onTabUnselected(tab: ColorTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: ColorTabLayout.Tab?) {

            }
        })

        // Each emission rebuilds the mediator, so the online tab title switches between the beauty
        // and online strings.
        homeViewModel?.showRcmdTab?.observe(home.viewLifecycleOwner) { show ->
            updateTabTitle(show)
        }

        // Registered with the activity here and removed only by unregisterNoticeReceiver, so the
        // host must pair the two calls.
        home.activity?.registerReceiver(
            noticeReceiver,
            IntentFilter("gmoyi.matchPornoEduConfirm")
        )
        // The floating view is pinned to the parent's end, just above headerRow, with 20dp bottom
        // and end margins.
        MatchingFloatingPlugin(
            home,
            object : ViewGroupHolder<ConstraintLayout>(home.binding.contentPanel) {
                override fun attachView(itemView: View) {
                    val layoutParams = itemView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.bottomToTop = home.binding.headerRow.id
                    layoutParams.bottomMargin = 20.dp()
                    layoutParams.marginEnd = 20.dp()
                    container.addView(itemView, layoutParams)
                }
            }
        )
        tabLayoutListenerBind()
    }

    private fun tabLayoutListenerBind() {
        home.binding.tabLayout.setOnTabClickListener {
            logTabClick(it)
        }
    }

    private var tabMediator: ColorTabLayoutMediator? = null

    /**
     * The old mediator is detached before the new one attaches, so only one mediator links the tab
     * layout and pager at a time.
     */
    private fun updateTabTitle(show: Boolean) {
        val tabSwitch = home.binding.tabLayout
        val viewPager2 = home.binding.pager
        val onlineBinder = TabLayoutBinder(
            home.getString(if (show) R.string.common_beauty else R.string.common_online),
            tabItems
        )
        tabMediator?.detach()
        tabMediator = ColorTabLayoutMediator(tabSwitch, viewPager2, onlineBinder).also { it.attach() }
    }

    /**
     * Null when homeViewModel is null, and the pager then gets a null adapter.
     */
    private val tabAdapter by lazy {
        homeViewModel?.run {
            HomePagerAdapter(
                home.childFragmentManager,
                home.lifecycle,
                this,
                home
            )
        }
    }

    private val matchPreManager by lazy { MatchPreChecker() }

    /**
     * Only selectedIndex 1 or 2 reacts, starting checks with stream state 1001 or 2001. Any other
     * index ignores the broadcast.
     */
    private val noticeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (matchViewModel.selectedIndex == 1) {
                matchPreManager.startChecks(home, StreamState(1001))
            } else if (matchViewModel.selectedIndex == 2) {
                matchPreManager.startChecks(home, StreamState(2001))
            }
        }
    }

    /**
     * Positions 0 and 2 get fixed ids. Any other position, a null tab included, gets one of two
     * ids depending on whether the rcmd tab is shown.
     */
    private fun logTabClick(tab: ColorTabLayout.Tab?) {
        val mspm =
            when (tab?.position) {
                0 -> "26.P13.S000.M000.K29.4290"
                2 -> "26.P13.S000.M000.K161.12635"
                else -> {
                    if (homeViewModel?.isRcmdTabShown() == true) {
                        "26.P13.S000.M000.K384.22177"
                    } else {
                        "26.P13.S000.M000.K30.4292"
                    }
                }
            }
        ActionEvent.createClick().report(tab?.customView) {
            this.mspm = mspm
        }
    }

    private val tabItems = mutableListOf<TabTitleView>()

    /**
     * One id for start and another for the end of the page visit.
     */
    fun getPageLogId(start: Boolean) =
        if (start) "26.P13.S000.M000.K0000.4095" else "26.P13.S000.M000.K0000.4132"

    /**
     * The binding's click handler. It acts only on the filter icon: it logs the click first, then
     * opens FilterDialog if an activity is attached.
     */
    private val onFilterClickListener =
        View.OnClickListener { view ->
            if (view.id == R.id.filter_home_iv) {
                ActionEvent.createClick().report(view) {
                    mspm = "26.P13.S000.M000.K31.4294"
                }
                home.activity?.let {
                    RouterHelper.show(it, FilterDialog::class.java)
                }
            }
        }

    /**
     * True only when the activity was launched with login type "register", the profile is marked
     * as a middle-east country, and the stored flag still reads its default of true.
     * requireActivity throws if the fragment is detached.
     */
    private fun isMiddleEastFirstLogin(): Boolean {
        return if ("register" == home.requireActivity().intent.getStringExtra("EXTRA_LOGIN_TYPE")) {
            val profile = Session.getProfile()
            val middleEastCountry = profile?.userInfo?.middleEastCountry == true
            middleEastCountry && PreferenceProvider.getPreferences("").get(
                "isMiddleEastFirstLoginApp",
                true
            )
        } else {
            false
        } as Boolean
    }

    /**
     * All three observers are bound to the view lifecycle owner, so they stop delivering once the
     * view is destroyed.
     */
    private fun observeViewModels() {
        eventCenterService.userObserver.observeNoSticky(home.viewLifecycleOwner) { base: UserBase? ->
            onUserBaseChanged(base)
        }
        eventCenterService.countObserver.observeNoSticky(home.viewLifecycleOwner) { count: Int? ->
            onUnreadCountChanged(count)
        }
        homeViewModel?.showOnboarding?.observeWithNoStick(home.viewLifecycleOwner) { show ->
            adjustAppBarOffset(show)
        }
        // Uses the same placement as the matching floating view: parent end, above headerRow, with
        // 20dp margins.
        MatchGuidePlugin(
            home,
            object : ViewGroupHolder<ConstraintLayout>(home.binding.contentPanel) {
                override fun attachView(itemView: View) {
                    val layoutParams = itemView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.bottomToTop = home.binding.headerRow.id
                    layoutParams.bottomMargin = 20.dp()
                    layoutParams.marginEnd = 20.dp()
                    container.addView(itemView, layoutParams)
                }
            }
        )
        // The mission view is inserted at index 0, so it comes first in headerRow.
        ServiceLocator.getService(IUserBizService::class.java)
            .createMissionPlugin(
                home,
                object : ViewGroupHolder<LinearLayout>(home.binding.headerRow) {
                    override fun attachView(itemView: View) {
                        container.addView(itemView, 0)
                    }
                }
            )
    }

    /**
     * A null user base is ignored. Otherwise the floating host gets the user and a holder that
     * adds its view to headerRow with 20dp bottom, start and end margins.
     */
    private fun onUserBaseChanged(userBase: UserBase?) {
        if (userBase != null) {
            ServiceFacade.getService(MatchFloatingHost::class.java)
                .chatUp(
                    home.requireActivity(),
                    home.binding.contentPanel,
                    userBase,
                    object :
                        ViewGroupHolder<LinearLayout>(home.binding.headerRow) {
                        override fun attachView(itemView: View) {
                            val layoutParams: LinearLayout.LayoutParams =
                                itemView.layoutParams as LinearLayout.LayoutParams;
                            layoutParams.bottomMargin = 20.dp();
                            layoutParams.marginEnd = 20.dp();
                            layoutParams.marginStart = 20.dp()
                            container.addView(itemView, layoutParams)
                        }
                    }
                )
        }
    }

    /**
     * The count value is not read; every event simply retries the guide.
     */
    private fun onUnreadCountChanged(count: Int?) {
        maybeShowGuide()
    }

    /**
     * Acts only on true. It resets a moved app bar to offset 0 and requests a layout, and skips
     * when the offset is already 0 or the behavior is not an AppBarLayout.Behavior.
     */
    private fun adjustAppBarOffset(show: Boolean?) {
        if (show != true) return
        val appBar = home.binding.appBar
        val lp = appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = lp.behavior as? AppBarLayout.Behavior ?: return
        if (behavior.topAndBottomOffset == 0) return
        behavior.topAndBottomOffset = 0
        appBar.requestLayout()
    }

    /**
     * On a middle-east first registration the flag is stored as false, so isMiddleEastFirstLogin
     * is false from then on, and the parameters are refreshed. Every other case calls fetch.
     */
    fun loadHomeData() {
        if (isMiddleEastFirstLogin()) {
            PreferenceProvider.getPreferences("").put(
                "isMiddleEastFirstLoginApp",
                false
            )
            ViewModelProvider(home)[AudioMatchParamsViewModel::class.java].refresh()
        } else {
            ViewModelProvider(home)[AudioMatchParamsViewModel::class.java].fetch()
        }
    }

    /**
     * Only LcpEntry results are passed on to the page monitor. The monitor starts before the tabs
     * are built so that it covers their first drawing.
     */
    fun onViewCreated(savedInstanceState: Bundle?) {
        home.binding.contentPanel.createMonitor(
            LcpConfig(strict = false, requireImageLoaded = true)
        ) { result ->
            if (result is LcpEntry) {
                homeViewModel?.pageMonitor?.reportLcp(result)
            }
        }
        initTabs(savedInstanceState)
        syncFilterConfig()
        observeViewModels()
    }

    /**
     * Pairs with the registration in initTabs. Android throws IllegalArgumentException when a
     * receiver that was never registered is unregistered.
     */
    fun unregisterNoticeReceiver() {
        home.activity?.unregisterReceiver(noticeReceiver)
    }
}
