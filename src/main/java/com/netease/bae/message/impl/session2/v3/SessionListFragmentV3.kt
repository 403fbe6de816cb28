/*
 * Hosts the session list page as two helper pages, a main session list and an intimacy list, whose
 * view models and bindings are looked up by the names "main" and "intimacy". onCreate reads the
 * page source, builds both helpers, and ties their visible and active flags to resume and pause.
 * Because needLoadOnCreate returns false, requests, pull-to-refresh, the push-tip click listener
 * and the LiveData observers are all set up in loadData. The page monitor times onCreate and
 * onCreateView and receives LCP reports. Dialog dispatch starts when the page becomes visible and
 * stops in onPause.
 */
package com.netease.bae.message.impl.session2.v3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.base.LazyInitFragment
import com.netease.appcommon.bi.RecyclerBiScroll
import com.netease.appcommon.extensions.observeNonNull
import com.netease.bae.message.databinding.SessionPageBinding
import com.netease.bae.message.impl.openNotificationSettings
import com.netease.bae.message.impl.openOverlaySettings
import com.netease.bae.message.impl.session2.MessageListViewModel
import com.netease.bae.message.impl.session2.SessionPermissionShowViewModel
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import com.netease.cloudmusic.eventcenter.EventCenterCore
import com.netease.cloudmusic.lcp.createMonitor
import com.netease.cloudmusic.utils.attach
import com.netease.heatup.gift.service.IGiftRemoteService
import unnamed.LcpConfig
import unnamed.LcpEntry2
import unnamed.Logger
import unnamed.SessionListViewModel as MainViewModel
import unnamed.ServiceLocator
import unnamed.TranslateActions
import unnamed.SourceTracker
import unnamed.SessionStatusLogger
import unnamed.ViewIds
import unnamed.onRefresh

class SessionListFragmentV3 : LazyInitFragment() {
    private val settingDataSource by lazy { ServiceLocator.getService(TranslateActions::class.java) }
    /**
     * Resolved from the activity-scoped MessageListViewModel, so the monitor is shared with other
     * fragments of the same activity; first touched in onCreate, once the fragment is attached.
     */
    private val pageMonitor by lazy { ViewModelProvider(requireActivity()).get(MessageListViewModel::class.java).pageMonitor }
    private val sessionHost: ISessionHost = ServiceLocator.getService(ISessionHost::class.java)
    /**
     * Activity-scoped, unlike intimacyViewModel, which is scoped to this fragment.
     */
    private val mainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    private val mainBinding by lazy { getBinding<SessionPageBinding>("main") }
    private var dataHelper: MessageSessionListFragment? = null
    private var intimacyHelper: IntimacyListPage? = null
    /**
     * Defaults to 1 and is replaced from the "page_source" argument in onCreate before the helpers
     * are built.
     */
    private var pageSource = 1

    private val intimacyViewModel by lazy {
        ViewModelProvider(this).get(SessionPermissionShowViewModel::class.java)
    }

    private fun stopSessionTimer() {
        mainViewModel.checkNetworkState()
    }

    private fun checkShowPushDialog() {
        // refreshCountdown runs only once the lifecycle reaches STARTED; until then the coroutine
        // stays suspended.
        lifecycleScope.launchWhenStarted {
            intimacyViewModel.refreshCountdown()
        }
    }

    private fun loadSettingData() {
        settingDataSource.getSettingDataSource.getSetting()
    }

    private fun observeViewModels() {
        mainViewModel.status.observeNonNull(viewLifecycleOwner) {
            if (it != null) {
                mainBinding.setLoadingMore(it)
            }
        }
        mainViewModel.networkChangedLive.observeNonNull(viewLifecycleOwner) {
            if (!it) {
                // querySession may return null; comparing with true treats that as not empty, so a
                // refresh is forced only when the session list is known to be empty.
                if (sessionHost.querySession { sessions -> sessions.isEmpty() } == true) {
                    SessionStatusLogger.log("post refresh true by network disconnect")
                    sessionHost.onRefresh(true)
                }
            }
        }
        // observeSticky also delivers a value posted before this observer was registered, so a
        // pending "check_push" of true still triggers the push check.
        EventCenterCore.get<Boolean>("check_push").observeSticky(viewLifecycleOwner) {
            if (it == true) {
                checkShowPushDialog()
            }
        }

        RecyclerBiScroll.bindScrollLog(mainBinding.messageList, "")
        intimacyViewModel.getTip().observe(viewLifecycleOwner, Observer {
            mainBinding.setTitle(it)
        })
        intimacyViewModel.getVisibleLive().observe(viewLifecycleOwner, Observer {
            mainBinding.setHeaderVisible(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pageMonitor.startSubStage("lifecycle", "session.onCreate")
        super.onCreate(savedInstanceState)
        // Falls back to 1 both when the key is absent and when there are no arguments.
        pageSource = arguments?.getInt("page_source", 1) ?: 1
        dataHelper = MessageSessionListFragment(pageSource)
        intimacyHelper = IntimacyListPage(pageSource)
        addHelper(dataHelper)
        addHelper(intimacyHelper)
        SessionListViewModel.setSource(pageSource)
        // Each resume marks the main list visible and the intimacy list active; each pause clears
        // both flags.
        attach(onResume = {
            getViewModel<SessionListViewModel>("main").setVisible(true)
            getViewModel<IntimacyListViewModelV3>("intimacy").isActive = true
        }, onPause = {
            getViewModel<SessionListViewModel>("main").setVisible(false)
            getViewModel<IntimacyListViewModelV3>("intimacy").isActive = false
        })
        ServiceLocator.getService(IGiftRemoteService::class.java).loadEntry("")
        pageMonitor.stopSubStage("lifecycle", "session.onCreate")
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        viewStub: ViewDataBinding?
    ): View {
        val viewModelProvider = ViewModelProvider(this)
        // Uses the fragment-scoped provider; distinctUntilChanged forwards the loading flag to the
        // main binding only when it changes, and nothing is set if dataHelper has no binding yet.
        viewModelProvider.get(IntimacyListViewModelV3::class.java).getLoading()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, {
                val binding = dataHelper?.getBinding<SessionPageBinding>()
                binding?.let { bindingP ->
                    bindingP.setRefreshing(it)
                    bindingP.setEmptyText(if (it) "" else "")
                }
            })

        return super.onCreateViewInner(inflater, container, savedInstanceState, viewStub)
    }

    override fun getNewBi(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        pageMonitor.startSubStage("lifecycle", "session.onCreateView")
        // The sub-stage spans only the base view creation, not the LCP monitor set up below.
        val rv = super.onCreateView(inflater, container, savedInstanceState)
        pageMonitor.stopSubStage("lifecycle", "session.onCreateView")
        rv?.let { view ->
            view.createMonitor(LcpConfig(autoStop = false, customLazy = true)) {
                if (it is LcpEntry2) {
                    pageMonitor.reportLcp(it)
                }
            }
        }
        return rv
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: the main view model rechecks network state and the tip text is
        // refreshed.
        stopSessionTimer()
        intimacyViewModel.refreshTips()
    }

    override fun onVisibilityChanged(visible: Boolean, fromPage: Int) {
        super.onVisibilityChanged(visible, fromPage)
        if (visible) {
            // Paired with stopDispatch in onPause, so dialogs are dispatched only between becoming
            // visible and the next pause.
            DialogDispatcher.startDispatch(requireActivity(), this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Tells the intimacy view model the page is being left before dialog dispatch stops.
        ViewModelProvider(this).get(IntimacyListViewModelV3::class.java).leave()
        DialogDispatcher.stopDispatch(requireActivity(), this)
    }

    override fun needReload(data: Bundle?, reload: Int): Boolean {
        // Always false, so reload requests never trigger a reload here.
        return false
    }

    override fun loadData(extras: Bundle?) {
        // The error flag is true only when pageSource is 1.
        mainBinding.setError(pageSource == 1)
        SessionStatusLogger.log("start load ui by Fragment onViewCreate syncNotFinish")
        // Both lists are requested with the same empty parameter; IntimacyListRepo sees it as
        // createMeta's param.
        getViewModel<SessionListViewModel>("main").submitRequest("")
        getViewModel<IntimacyListViewModelV3>("intimacy").submitRequest("")
        getBinding<SessionPageBinding>("main").swipeRefresh.setOnRefreshListener {
            onRefreshData()
        }
        mainBinding.setClickListener(onPushClickListener)
        // Observers are registered here rather than in onCreateView, so they start only once
        // loading begins.
        observeViewModels()
        loadSettingData()
    }

    override fun needLoadOnCreate(): Boolean {
        // Keeps the base class from loading during onCreate; loading goes through loadData
        // instead.
        return false
    }

    override fun getId(isMainList: Boolean): String {
        return if (isMainList) "" else ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set before super so the base handling of the result sees the first-load flag.
        firstLoad = true
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("SessionListFragment3", "onActivityResult $requestCode $resultCode $data")
    }

    /**
     * Handles the two buttons of the push tip: open settings depending on the view model's state,
     * or dismiss the tip. Any other state leaves the open button inert.
     */
    private val onPushClickListener = View.OnClickListener {
        when (it.id) {
            ViewIds.push_open -> {
                // 1 opens the notification settings, 2 the overlay settings
                when (intimacyViewModel.state) {
                    1 -> activity?.let { openNotificationSettings(it) }
                    2 -> activity?.let { openOverlaySettings(it) }
                }
            }
            ViewIds.push_close -> {
                intimacyViewModel.dismissTip()
            }
        }
    }

    private fun onRefreshData() {
        SessionStatusLogger.log("start load data by refresh")
        // Pull-to-refresh re-shows the main list, resubmits the intimacy request with an empty
        // parameter and records a "chatmsg" source click.
        dataHelper?.getViewModel3<SessionListViewModel>()?.onPageShow()
        intimacyHelper?.getViewModel3<IntimacyListViewModelV3>()?.submitRequest("")
        SourceTracker().trackSourceClick("chatmsg")
    }

    companion object
}
