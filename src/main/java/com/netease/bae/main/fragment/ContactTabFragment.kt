/*
 * Hosts a two-tab pager for chats and calls, plus contact and visitor shortcuts, and builds it all
 * lazily in loadData rather than at creation. onCreate and onCreateView report lifecycle stage
 * timings to a page monitor scoped to the activity, while onCreateViewInner only inflates the
 * binding. loadData fills the tabs list first, because the missed-call handler's callback and the
 * tab mediator both index into it, and then wires the pager, tab selection and clicks. Relation
 * counts are fetched at setup, whenever the fragment becomes visible and through the reload
 * throttle, and they set the binding's selected flag, which the visitor click clears.
 */
package com.netease.bae.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.base.LazyInitFragment
import com.netease.appcommon.pagemonitor.PageMonitor
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.session.calling.MissCalledHandler
import com.netease.bae.message.impl.session2.MessageListViewModel
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import com.netease.cloudmusic.utils.StatusBarUtils
import com.netease.heatup.R
import com.netease.heatup.databinding.FragmentContactTabBinding
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.AppLogger
import unnamed.ContactPageLauncher
import unnamed.ProfileRelationService
import unnamed.ReloadThrottle
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.SessionPagerAdapter
import unnamed.TabLayoutHelper
import unnamed.TabTitleView
import unnamed.ToggleObserverProvider

@StabilityInferred(parameters = 0)
class ContactTabFragment : LazyInitFragment() {
    private var binding: FragmentContactTabBinding? = null
    /**
     * Taken from the activity's MessageListViewModel, so the monitor is shared with other
     * fragments of the same activity, not owned by this one.
     */
    private val pageMonitor: PageMonitor by lazy {
        ViewModelProvider(requireActivity()).get(MessageListViewModel::class.java).pageMonitor
    }
    private val pagerAdapter: SessionPagerAdapter by lazy {
        SessionPagerAdapter(this)
    }
    /**
     * Built with 3000 and a callback that refetches relation counts; observeRelationCount enables
     * it after a success and disables it after an error.
     */
    private val refreshTimer: ReloadThrottle by lazy {
        ReloadThrottle(3000) {
            refreshRelations()
        }
    }
    /**
     * Index 0 is chats and index 1 is calls, matching pager positions; addTabs must run before
     * anything reads tabs[1] or tabs[position].
     */
    private val tabs = mutableListOf<TabTitleView>()
    private val callingController by lazy {
        // The callback's boolean drives the red dot on the calls tab, so this handler must not
        // fire before addTabs has filled the list.
        MissCalledHandler(viewLifecycleOwner) {
            tabs[1].setRedDotVisible(it)
        }
    }

    override fun needLoadOnCreate() = false

    /**
     * Runs before super.onCreate so the onCreate sub-stage covers the base class's work; a
     * restored instance disables the monitor so restore timings are not recorded.
     */
    private fun initPageMonitor(savedInstanceState: Bundle?) {
        pageMonitor.apply {
            if (savedInstanceState != null) {
                disabled = true
            }

            stopStage("init")
            registerStage("lifecycle")
            startStage("lifecycle")
            startSubStage("lifecycle", "onCreate")
        }
    }

    private fun addTabs() {
        tabs.add(TabTitleView(requireContext(),
            R.id.contact_session,
            getString(R.string.messageHome_chats)
        )
        )
        tabs.add(TabTitleView(requireContext(),
            R.id.contact_calls,
            getString(R.string.messageHome_calls),
            true
        )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initPageMonitor(savedInstanceState)
        super.onCreate(savedInstanceState)
        pageMonitor.stopSubStage("lifecycle", "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Times the whole base onCreateView, which also includes onCreateViewInner.
        pageMonitor.startSubStage("lifecycle", "onCreateView")
        val ret = super.onCreateView(inflater, container, savedInstanceState)
        pageMonitor.stopSubStage("lifecycle", "onCreateView")
        return ret
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        viewDataBinding: ViewDataBinding?
    ): View {
        FragmentContactTabBinding.inflate(inflater).apply {
            binding = this
            // Top padding equals the status bar height, so the content starts below the status bar
            // while the other paddings are kept.
            root.setPadding(root.paddingLeft,
                StatusBarUtils.getStatusBarHeight(requireContext()),
                root.paddingRight,
                root.paddingBottom
            )
        }
        return binding!!.root
    }

    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        // Tabs are added before the handler starts and before the mediator attaches, since both
        // read the list by index.
        addTabs()
        callingController.start()

        binding?.run{
            viewPager.adapter = pagerAdapter
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // Swiping is off, so pages change only through tab selection.
            viewPager.isUserInputEnabled = false

            // ViewPager2's first child is its inner RecyclerView; caching as many views as there
            // are items keeps every page's view alive. If the cast fails, this step is skipped.
            val camera: RecyclerView? = viewPager.getChildAt(0) as? RecyclerView
            camera?.setItemViewCacheSize(pagerAdapter.itemCount)

            val tabLayout = this.tabLayout
            TabLayoutHelper(tabLayout, requireActivity())
            tabLayout.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
                override fun onTabSelected(selectedTab: ColorTabLayout.Tab?) {
                    selectedTab?.let {
                        // Exactly one TabTitleView, the one whose index equals the selected
                        // position, is marked selected.
                        tabs.forEachIndexed { index, tab ->
                            tab.setSelected(index == selectedTab.position)
                        }

                        viewPager.currentItem = selectedTab.position

                        // Selecting the calls tab clears its missed-call state and reports a click
                        // through TabSelectLogger.
                        if (selectedTab.position == 1) {
                            callingController.notifyNoneMissed()
                            ActionEvent.createClick().report(dd = TabSelectLogger.instance)
                        }
                    }
                }

                override fun onTabUnselected(tab: ColorTabLayout.Tab) {
                }

                override fun onTabReselected(tab: ColorTabLayout.Tab) {
                }
            })
            // Each tab takes its view and id from the matching TabTitleView
            ColorTabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                tab.setCustomView(tabs[position].createView())
                tab.setId(tabs[position].id)
            }.attach()
            // Starts on the chats tab after the mediator has attached.
            viewPager.currentItem = 0
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            setClickListener(View.OnClickListener { v: View ->
                when(v.id) {
                    R.id.contact -> {
                        ActionEvent.createClick().report(v, ContactClickLogger.instance)
                        ContactPageLauncher.instance.open(requireActivity())
                    }
                    R.id.visitor -> {
                        ActionEvent.createClick().report(dd = VisitorClickLogger.instance)
                        // Opening visitors resets the selected flag that observeRelationCount sets
                        // when viewDelta is positive.
                        if (selected == true) {
                            selected = false
                        }
                        // Routes to the path built from the single segment "profile/visitors".
                        KRouter.route(
                            UriRequest(
                                requireContext(),
                                RouteParamUtils.buildPathUri(
                                    mutableListOf("profile/visitors")
                                )
                            )
                        )
                    }
                    else -> {
                    }
                }
            })

            observeEvents()
        }
    }

    /**
     * The toggle observer ignores sticky values, so only events that arrive after registration can
     * mark a missed call.
     */
    private fun observeEvents() {
        observeRelationCount()
        ServiceLocator.instance.getService(IEventCenter::class.java).of(
            ToggleObserverProvider::class.java
        ).getToggleObserver().observeNoSticky(this) {
            if (it == true) {
                callingController.notifyMissedCall()
            }
        }
    }

    /**
     * Each call makes a new request on the view lifecycle scope. For example, success with
     * viewDelta 3 sets selected to true; success with null data falls back to 0 and sets false;
     * failure sets false.
     */
    private fun observeRelationCount() {
        ServiceLocator.instance.getService(ProfileRelationService::class.java).userRelationCount(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner) {
            binding?.selected = if (it.isSuccess) {
                val count = it.data?.relation?.viewDelta ?: 0
                count > 0
            } else false

            // A result that is neither success nor error leaves the throttle in its current state.
            if (it.isSuccess) {
                refreshTimer.setEnabled(true)
            } else if (it.isError) {
                refreshTimer.setEnabled(false)
            }
        }
    }

    /**
     * Called by the reload throttle and on visibility changes; it simply repeats the relation
     * count request.
     */
    fun refreshRelations() {
        observeRelationCount()
    }

    override fun onVisibilityChanged(visible: Boolean, type: Int) {
        super.onVisibilityChanged(visible, type)

        AppLogger.log("SessionListFragment", "visible change $visible")
        // Only becoming visible triggers a refetch; hiding does nothing beyond the log line.
        if (visible) {
            refreshRelations()
        }
    }
}
