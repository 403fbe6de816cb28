/*
 * Hosts two feed pages in a ViewPager2 kept in step with a ColorTabLayout: position 0 is
 * FeedsRecommendFragment and position 1 is FeedsFollowFragment. It also holds a post button, a
 * notification entry with a count bubble, and a red dot on the follow tab. onCreate records
 * page-monitor stages and registers both the publish-event observer and a broadcast receiver.
 * loadData then builds the tab titles, pager, red dot and tip observer, in that order. Tab
 * reselection and the broadcast both end in refreshCurrentFragment, and a publish event hands new
 * data to the page at position 0.
 */
package com.netease.bae.feed.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import biz.flutter.IFlutterService
import com.netease.appcommon.base.LazyInitFragment
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.databinding.FeedsTabFragmentBinding
import com.netease.bae.feed.impl.follow.FeedsFollowFragment
import com.netease.bae.feed.impl.guide.VideoFeedGuidePlugin
import com.netease.bae.feed.impl.recommend.FeedsRecommendFragment
import com.netease.bae.feed.meta.FeedsRedDotMeta
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.StatusBarUtils
import unnamed.ActionEvent
import unnamed.NumberFormatUtils
import unnamed.DraweeViewPool
import unnamed.EventObservers
import unnamed.FeedChatUpEvent
import unnamed.FeedPublishEvent
import unnamed.FeedRecycledViewPool
import unnamed.FeedsPostCallback
import unnamed.FeedsRedDotManager
import unnamed.MatchFloatingHost
import unnamed.PositionListener2
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.TabIndicatorConfigurer
import unnamed.TabTitleView
import unnamed.ViewIds2

/**
 * 动态主 Tab页
 */
class FeedsTabFragment : LazyInitFragment(), PositionListener2 {
    /**
     * Set in onCreateViewInner; internal so GuideLayoutAttacher can anchor its view to tabIcon.
     */
    internal lateinit var binding: FeedsTabFragmentBinding

    /**
     * Assigned only in initTabLayout, so callbacks that can run earlier check isInitialized first.
     */
    private lateinit var adapter: FeedsPagerAdapter

    /**
     * Created on first request by the getters below and kept for the fragment's lifetime, so child
     * pages asking later get the same instance.
     */
    private var recycledViewPool: FeedRecycledViewPool? = null
    private var dataHolder: DraweeViewPool? = null

    /**
     * Index equals pager position: 0 is the recommend tab, 1 the follow tab. initViews fills the
     * list, and TabLayoutAdapter and onRedDotChanged index into it afterwards.
     */
    private val tabs = mutableListOf<TabTitleView>()

    /**
     * Scoped to the activity's ViewModel, so stage timing started before this fragment (the "init"
     * stage) continues here; lazy because requireActivity needs an attached fragment.
     */
    private val pageMonitor by lazy {
        ViewModelProvider(requireActivity())[FeedPageViewModel::class.java]
            .pageMonitor
    }
    private val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(EventObservers::class.java)
    }

    private val postResultObserver = Observer<FeedPublishEvent?> {
        onPostResult(it)
    }

    private val postBroadcastReceiver = PostBroadcastReceiver()

    private val clickListener = View.OnClickListener { onViewClick(it) }

    fun getDataHolder(): DraweeViewPool {
        return dataHolder ?: DraweeViewPool().also { dataHolder = it }
    }

    fun getRecycledViewPool(): RecyclerView.RecycledViewPool {
        return recycledViewPool ?: FeedRecycledViewPool().apply {
            // Lets the pool keep up to 10 spare views of view type 10000 instead of the default
            // limit.
            setMaxRecycledViews(10000, 10)
        }.also {
            recycledViewPool = it
        }
    }

    /**
     * Order matters: tabs must be filled by initViews before initTabLayout and initRedDot read
     * tabs[0] and tabs[1].
     */
    override fun loadData(savedInstanceState: Bundle?) {
        initViews()

        initTabLayout()

        initRedDot()

        observeTips()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fragment restored from saved state turns the monitor off, so its timings are not
        // recorded.
        if (savedInstanceState != null) {
            pageMonitor.disabled = true
        }

        // 前序阶段结束计时
        pageMonitor.stopStage("init")
        // "init" is closed and "lifecycle" opened; onCreate and onCreateView are timed as
        // sub-stages of it.
        pageMonitor.registerStage("lifecycle")
        pageMonitor.startStage("lifecycle")

        pageMonitor.startSubStage("lifecycle", "onCreate")
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("nmy_rn_timeline_event_notification_updateFinished")
        // Registered on the activity, so onDestroy must unregister from the same activity.
        requireActivity().registerReceiver(postBroadcastReceiver, filter)
        eventCenter.giftObserver.observeNoSticky(this, postResultObserver)
        pageMonitor.stopSubStage("lifecycle", "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        pageMonitor.startSubStage("lifecycle", "onCreateView")
        // Times the base class's view creation for the "onCreateView" sub-stage.
        val ret = super.onCreateView(inflater, container, savedInstanceState)
        pageMonitor.stopSubStage("lifecycle", "onCreateView")
        return ret
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?,
    ): View {
        binding = FeedsTabFragmentBinding.inflate(inflater)
        val rootLayout = binding.rootLayout
        val guideAttacher = GuideLayoutAttacher(this, rootLayout)
        // The guide plugin adds its view through the attacher into rootLayout.
        VideoFeedGuidePlugin(this, guideAttacher)

        val rootView = binding.root
        // Top padding becomes the status bar height so content starts below it; the other paddings
        // stay.
        rootView.setPadding(
            rootView.paddingLeft,
            StatusBarUtils.getStatusBarHeight(requireContext()),
            rootView.paddingRight,
            rootView.paddingBottom
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(postBroadcastReceiver)
    }

    override fun onPositionChanged(position: Int) {
        // Positions past the tab count are ignored, e.g. 2 with two tabs.
        if (position < tabs.size) {
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    private fun observeTips() {
        eventCenter.roomStateObserver.observeNoSticky(this) {
            showTip(it)
        }
    }

    private fun showTip(event: FeedChatUpEvent?) {
        if (event == null) return

        ServiceLocator
            .instance
            .getService(MatchFloatingHost::class.java)
            .chatUp(requireActivity(), binding.root as ConstraintLayout, event.userBase)
    }

    private fun onPostResult(event: FeedPublishEvent?) {
        if (event == null) return
        // Only source 1 is handled, the value onViewClick puts on the publish route.
        if (!(event.source == 1)) return

        val feedsData = event.data
        // Switches to the recommend page, then passes the data to it if it implements
        // FeedsPostCallback. If that page has not been created yet, findFragmentAt returns null
        // and the data is dropped.
        binding.viewPager.setCurrentItem(0)
        if (this::adapter.isInitialized) {
            adapter.findFragmentAt(0)?.let {
                if (it is FeedsPostCallback) {
                    it.onFeedsPostResult(feedsData)
                }
            }
        }
    }

    private fun refreshCurrentFragment() {
        // Looks up the shown page through the "f" + position tag. Anything that is not a
        // BaseFeedsFragment yields null, and each later step is then skipped.
        val fragment = adapter.findFragmentAt(binding.viewPager.currentItem) as? BaseFeedsFragment<*>
        // 防止重复刷新
        if (fragment?.bindingHelper?.getRefreshLayout()?.isRefreshing == true) return
        // Sets the refreshing flag before scrolling and reloading, so a second call during the
        // refresh returns at the check above.
        fragment?.bindingHelper?.getRefreshLayout()?.isRefreshing = true
        fragment?.bindingHelper?.getRecyclerView()?.smoothScrollToPosition(0)
        fragment?.viewModel?.onPageShow()
        // 刷新时移除关注Tab上面的红点
        // 在重复刷新请求时，是不需要处理角标的
        if (binding.viewPager.currentItem == 1) {
            FeedsRedDotManager.clearFollowCount()
        }
    }

    private fun initViews() {
        // One listener serves both the post button and the notification view; onViewClick branches
        // on view id.
        binding.setClickListener(clickListener)

        val context = binding.feedsTl.context

        // 推荐
        tabs.add(
            TabTitleView(
                context,
                ViewIds2.biz_feeds_tab_recommend,
                context.getString(StringResourceIds.feeds_tabRecommend)
            )
        )
        // 关注
        tabs.add(
            TabTitleView(
                context,
                ViewIds2.biz_feeds_tab_follow,
                context.getString(StringResourceIds.feeds_tabFollow), true
            )
        )
    }

    /**
     * 初始化红点显示
     */
    private fun initRedDot() {
        // Bubble starts hidden with fixed size and margins; then stored counts are loaded and
        // changes are followed for the view's lifetime.
        binding.messageBubble.applyBubbleStyle()
        binding.messageBubble.setDotSize(DimensionUtils.dpToPx(17f))
        binding.messageBubble.hide()
        binding.messageBubble.setBadgeMargin(DimensionUtils.dpToPx(17f), DimensionUtils.dpToPx(2f))
        binding.messageBubble.setBadgePosition(1)
        FeedsRedDotManager.refreshFromStorage()

        FeedsRedDotManager.getRedDotLiveData()
            .observe(viewLifecycleOwner) {
                onRedDotChanged(it)
            }
    }

    private fun onRedDotChanged(redDotMeta: FeedsRedDotMeta?) {
        // A null meta clears both the follow-tab dot and the count bubble.
        if (redDotMeta == null) {
            tabs[1].setRedDotVisible(false)
            binding.messageBubble.hide()
            return
        }

        tabs[1].setRedDotVisible(redDotMeta.showDot)
        val count = NumberFormatUtils.formatCountSafe(redDotMeta.redDotCount.toLong())
        // The bubble shows only for a non-empty formatted count other than "0"; otherwise it
        // hides.
        if (count != null && !TextUtils.isEmpty(count) && count != "0") {
            binding.messageBubble.setText(count)
            binding.messageBubble.show()
        } else {
            binding.messageBubble.hide()
        }
    }

    private fun initTabLayout() {
        TabIndicatorConfigurer(binding.feedsTl, requireContext())

        adapter = FeedsPagerAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        // View cache sized to the item count (2), so neither page's view is dropped from the cache
        // when swiping.
        recyclerView?.setItemViewCacheSize(adapter.itemCount)
        binding.feedsTl.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: ColorTabLayout.Tab?) {
                if (tab == null) return

                // Selection styling is applied to the custom tab views by hand, index against
                // position.
                applyTabSelection(tab.getPosition())

                if (tab.getPosition() == 1) {
                    //关注需要特殊处理一次
                    FeedsRedDotManager.getRedDotLiveData().value?.let {
                        if (it.showDot) {
                            (adapter.findFragmentAt(tab.getPosition()) as? FeedsFollowFragment)?.loadFeeds()
                        }
                    }
                    FeedsRedDotManager.clearFollowCount()
                    (adapter.findFragmentAt(tab.getPosition()) as? FeedsFollowFragment)?.ensureLoaded()
                }
                binding.viewPager.setCurrentItem(tab.getPosition())
            }

            override fun onTabUnselected(tab: ColorTabLayout.Tab) {}
            // Tapping the already selected tab refreshes the shown page.
            override fun onTabReselected(tab: ColorTabLayout.Tab) {
                refreshCurrentFragment()
            }
        })

        // This local shadows the field; it configures tab views, not pages.
        val adapter = TabLayoutAdapter()
        ColorTabLayoutMediator(binding.feedsTl, binding.viewPager, adapter).attach()

        // needs!!
        binding.viewPager.setCurrentItem(0)
    }

    private fun onViewClick(view: View) {
        val vid = view.id
        if (vid == ViewIds2.feeds_post) {
            // 发帖
            val request = RouteRequest(
                view.context,
                RouteParamUtils.buildPathUri(listOf("timeline/publish"))
            )

            // Marks the publish as started here; onPostResult reacts only to events with this
            // source.
            request.putExtra("source", 1)
            request.navigate(KRouter)

            ActionEvent.getInstance().doLog(view) {
                setMspm("26.P23.S000.M000.K58.4254")
            }
            ServiceLocator.instance.getService(IAdLogger::class.java)
                .firstDoing(128)
        } else if (vid == ViewIds2.feeds_notify_view) {
            // Clears the notification count before opening the list. The Flutter page is used when
            // the service says it can open, otherwise the other notification route.
            FeedsRedDotManager.clearNotifyCount()
            val request = RouteRequest(
                requireContext(),
                if (ServiceLocator.instance.getService(IFlutterService::class.java).canOpenFlutter()) {
                    RouteParamUtils.buildPathUri(listOf("f/feedsNotification"))
                } else {
                    RouteParamUtils.buildPathUri(listOf("timeline/notifications"))
                }
            )
            request.putExtra("pageName", "notification")
            KRouter.route(request)
        }
    }

    override fun getId(start: Boolean): String {
        // Returns the start or end logging id depending on the flag.
        return if (start) {
            "26.P23.S000.M000.K0000.4107"
        } else {
            "26.P23.S000.M000.K0000.4144"
        }
    }

    override fun getNewBi(): Boolean = true

    private fun applyTabSelection(position: Int) {
        tabs.forEachIndexed { index, tab ->
            tab.setSelected(index == position)
        }
    }

    /**
     * An RN page finished updating the timeline: the shown list loads again, once the pager is
     * built.
     */
    inner class PostBroadcastReceiver : BroadcastReceiver() {
        /**
         * Any broadcast matching the filter refreshes; the intent's contents are not read.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (this@FeedsTabFragment::adapter.isInitialized) {
                refreshCurrentFragment()
            }
        }
    }

    /**
     * Fixed two-page adapter backed by the child fragment manager and this fragment's lifecycle.
     */
    inner class FeedsPagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // Reuses a fragment already tagged for this position, e.g. one restored by the
            // manager. Otherwise position 0 gets the recommend page and any other position the
            // follow page.
            return findFragmentAt(position) ?: if (position == 0) {
                FeedsRecommendFragment()
            } else {
                FeedsFollowFragment()
            }
        }

        fun findFragmentAt(position: Int): Fragment? {
            return childFragmentManager.findFragmentByTag("f$position")
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    inner class TabLayoutAdapter : ColorTabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: ColorTabLayout.Tab, position: Int) {
            // Each tab gets the custom view from tabs plus the matching text; positions other than
            // 0 and 1 are left unconfigured.
            when (position) {
                0 -> {
                    tab.setCustomView(tabs[0].createView())
                    tab.setText(getString(StringResourceIds.feeds_tabRecommend))
                }
                1 -> {
                    tab.setCustomView(tabs[1].createView())
                    tab.setText(getString(StringResourceIds.feeds_tabFollow))
                }
            }
        }
    }
}
