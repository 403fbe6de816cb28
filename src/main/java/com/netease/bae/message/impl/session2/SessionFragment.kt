/*
 * Hosts the message page that stacks a session list and an intimacy list, each driven by a binder
 * helper and a view model fetched by the keys "main" and "intimacy". onCreate reads the page
 * source, creates and registers both helpers, and ties their view models' visibility to resume and
 * pause. onCreateViewInner links the intimacy loading state to the pull-to-refresh spinner and
 * reports LCP results. loadData sends the first requests for both lists, wires refresh and header
 * clicks, and starts the observers. A permission tip header is driven by a fragment-scoped
 * SessionPermissionShowViewModel, while dialog dispatch runs only between becoming visible and the
 * next pause.
 */
package com.netease.bae.message.impl.session2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.base.LazyInitFragment
import com.netease.appcommon.bi.RecyclerBiScroll
import com.netease.appcommon.extensions.observeNonNull
import com.netease.appcommon.pagemonitor.PageMonitor
import com.netease.bae.message.databinding.SessionPageBinding
import com.netease.bae.message.impl.openNotificationSettings
import com.netease.bae.message.impl.openOverlaySettings
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.intimacy.IntimacyListBinder
import com.netease.bae.message.impl.session2.intimacy.IntimacyListViewModel
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import com.netease.cloudmusic.eventcenter.EventCenterCore
import com.netease.cloudmusic.lcp.createMonitor
import com.netease.cloudmusic.utils.attach
import com.netease.heatup.gift.service.IGiftRemoteService
import unnamed.LcpConfig
import unnamed.LcpEntry2
import unnamed.Logger
import unnamed.ServiceLocator
import unnamed.SessionListViewModel
import com.netease.bae.message.impl.session2.SessionListViewModel as SessionMainViewModel
import unnamed.TranslateActions
import unnamed.SourceTracker
import unnamed.SessionStatusLogger
import unnamed.ViewIds
import unnamed.onRefresh

internal class SessionFragment : LazyInitFragment() {

    /**
     * Defaults to 1 until onCreate reads the arguments; a value of 1 also makes loadData pass true
     * to setError.
     */
    private var pageSource = 1

    private var sessionHelper: SessionListBindingHelper? = null

    private var intimacyHelper: IntimacyListBinder? = null

    /**
     * Resolved as soon as the fragment is constructed; observeData uses it to check whether the
     * session list is empty.
     */
    private val sessionHost: ISessionHost =
        ServiceLocator.getService(ISessionHost::class.java)

    private val settingDataSource by lazy {
        ServiceLocator.getService(TranslateActions::class.java)
    }

    /**
     * Comes from the activity-scoped MessageListViewModel, so this fragment's sub-stage timings go
     * to the activity's monitor; first read in onCreate, when the activity is attached.
     */
    private val pageMonitor : PageMonitor by lazy {
        ViewModelProvider(requireActivity())[MessageListViewModel::class.java].pageMonitor
    }

    override fun getId(start: Boolean): String {
        return if (start) {
            ""
        } else {
            ""
        }
    }

    override fun getNewBi(): Boolean {
        return true
    }

    override fun needLoadOnCreate(): Boolean {
        return false
    }

    override fun needReload(args: Bundle?, from: Int): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pageMonitor.startSubStage("lifecycle","session.onCreate")
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key falls back to 1.
        pageSource =
            arguments?.getInt("page_source", 1) ?: 1
        // Both helpers get the same page source and are registered before any view model is looked
        // up by key.
        sessionHelper = SessionListBindingHelper(pageSource)
        intimacyHelper = IntimacyListBinder(pageSource)
        addHelper(sessionHelper)
        addHelper(intimacyHelper)
        // Set on SessionMainViewModel itself rather than on an instance, so the page source of the
        // most recently created fragment is the one it holds.
        SessionMainViewModel.source = pageSource
        // Both lists are marked visible on each resume and hidden on each pause.
        attach(onResume = {
            getViewModel<SessionMainViewModel>("main").setVisible(true)
            getViewModel<IntimacyListViewModel>("intimacy").setVisible(true)
        }, onPause = {
            getViewModel<SessionMainViewModel>("main").setVisible(false)
            getViewModel<IntimacyListViewModel>("intimacy").setVisible(false)
        })
        ServiceLocator.getService(IGiftRemoteService::class.java).loadEntry("")
        pageMonitor.stopSubStage("lifecycle","session.onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        pageMonitor.startSubStage("lifecycle","session.onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        pageMonitor.stopSubStage("lifecycle","session.onCreateView")
        return view
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding
    ): View {
        // distinctUntilChanged means only a real change in loading state updates the spinner and
        // empty text; the observer stops with the view lifecycle.
        ViewModelProvider(this)[IntimacyListViewModel::class.java].getLoadingState()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // If the session helper or its binding is not there yet, the safe calls skip the
                // update.
                sessionHelper?.getBinding<SessionPageBinding>()?.apply {
                    setRefreshing(it)
                    setEmptyText(if (it) {
                        ""
                    } else {
                        ""
                    })
                }
            }
        // Only results of type LcpEntry2 are passed to the page monitor; other results are
        // dropped.
        this.mainBinding.root.createMonitor(LcpConfig(ignoreImage = false, useRVPreLayout = true )){ lcpResult ->
            if (lcpResult is LcpEntry2){
                pageMonitor.reportLcp(lcpResult)
            }
        }
        return super.onCreateViewInner(inflater, container, savedInstanceState, mainBinding)
    }

    override fun onResume() {
        super.onResume()
        // Each resume checks the network state again through the activity-scoped list view model.
        refreshSessions()
        //刷新提示信息
        sessionViewModel.refreshTips()
    }

    override fun onVisibilityChanged(nowVisible: Boolean, lastVisible: Int) {
        super.onVisibilityChanged(nowVisible, lastVisible)
        if (nowVisible) {
            // Dialog dispatch starts only when the fragment turns visible and is stopped again in
            // onPause.
            DialogDispatcher.startDispatch(requireActivity(), this)
        }
    }

    override fun onPause() {
        super.onPause()
        ViewModelProvider(this)[IntimacyListViewModel::class.java].leave()
        DialogDispatcher.stopDispatch(requireActivity(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // firstLoad is set before the super call, so the flag is already true when the base class
        // handles the result.
        firstLoad = true
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("SessionListFragment", "onActivityResult $requestCode $resultCode $data")
    }


    private fun refreshSessions() {
        listViewModel.checkNetworkState()
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            ViewIds.push_open -> {
                // A state of 1 opens notification settings and 2 opens overlay settings; any other
                // state does nothing, and so does a detached fragment whose activity is null.
                when (sessionViewModel.state) {
                    1 -> {
                        activity?.let { openNotificationSettings(it) }
                    }
                    2 -> {
                        activity?.let { openOverlaySettings(it) }
                    }
                }
            }
            // The close button only dismisses the tip and opens no settings screen.
            ViewIds.push_close -> sessionViewModel.dismissTip()
        }
    }

    private fun loadSettings() {
        settingDataSource.getSettingDataSource.getSetting()
    }
    /**
     * Scoped to the activity, so fragments in the same activity share one instance.
     */
    private val listViewModel by lazy {
        ViewModelProvider(requireActivity())[SessionListViewModel::class.java]
    }
    /**
     * The cast fails if the binding stored under "main" is not a SessionPageBinding.
     */
    private val mainBinding: SessionPageBinding by lazy {
        getBinding("main") as SessionPageBinding
    }

    private fun checkShowPushDialog() {
        // launchWhenStarted holds the countdown refresh until the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            sessionViewModel.refreshCountdown()
        }
    }

    private val sessionViewModel by lazy {
        ViewModelProvider(this)[SessionPermissionShowViewModel::class.java]
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // For example, pageSource 1 passes true to setError, and any other source passes false.
        mainBinding.setError(pageSource == 1)
        SessionStatusLogger.log("start load ui by Fragment onViewCreate syncNotFinish")
        getViewModel<SessionMainViewModel>("main").submitRequest("")
        getViewModel<IntimacyListViewModel>("intimacy").submitRequest("")
        // A pull to refresh resubmits both lists through their helpers; a helper that is null is
        // skipped.
        mainBinding.swipeRefresh.setOnRefreshListener {
            SessionStatusLogger.log("start load data by refresh")
            sessionHelper?.getViewModel3<SessionMainViewModel>()?.submitRequest("")
            intimacyHelper?.getViewModel3<IntimacyListViewModel>()?.submitRequest("")
            SourceTracker().trackSourceClick("chatmsg")
        }
        mainBinding.setClickListener(clickListener)
        observeData()
        loadSettings()
    }

    private fun observeData() {
        listViewModel.status.observeNonNull(viewLifecycleOwner) {
            // This check repeats what observeNonNull already filters out.
            if (it != null) {
                mainBinding.setLoadingMore(it)
            }
        }
        listViewModel.networkChangedLive.observeNonNull(viewLifecycleOwner) { isRefreshing ->
            if (!isRefreshing && sessionHost.querySession { sessions -> sessions.isEmpty() } == true){
                SessionStatusLogger.log("post refresh true by network disconnect")
                sessionHost.onRefresh(true)
            }
        }
        // observeSticky also delivers a value posted before this observer was registered, so an
        // earlier check_push request still triggers the countdown.
        EventCenterCore.get<Boolean>("check_push").observeSticky(viewLifecycleOwner) {
            if (it == true) {
                checkShowPushDialog()
            }
        }
        RecyclerBiScroll.bindScrollLog(mainBinding.messageList, "")
        sessionViewModel.getTip().observe(viewLifecycleOwner) {
            mainBinding.setTitle(it)
        }
        sessionViewModel.getVisibleLive().observe(viewLifecycleOwner) {
            // The double-bang throws if the visible live data ever emits null.
            mainBinding.setHeaderVisible(it!!)
        }
    }

    companion object
}
