/*
 * Drives a list that reloads from three triggers: each filterConfig emission calls load, true
 * values from UrlQueue.pushLiveData call reloadList at most once per ten seconds, and loadData
 * calls reloadList. A header plugin built over headerHelper's header holds a guide state. That
 * state is reset to NONE on view creation, on either profile broadcast and through
 * resetPluginState. The broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView, pairing it with the view lifecycle. Lifecycle steps are timed as sub-stages on
 * the activity-scoped PageMonitor.
 */
package com.netease.bae.home.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.appcommon.pagemonitor.PageMonitor
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.plugins.GuideHeaderPlugin
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.utils.ForegroundLifecycleOwner
import unnamed.HomeFilterViewModel
import unnamed.Logger3
import unnamed.GuideState
import unnamed.UrlQueue

class CityFragment : FragmentBase() {
    private val repoViewModel: HomeViewModel by lazy {
        requireActivity().run { ViewModelProvider(this).get(HomeViewModel::class.java) }
    }

    /**
     * Added as a helper in onCreate; pluginManager reads its header on first access, which happens
     * in onViewCreated.
     */
    private val headerHelper: HomeHelper<HomeFilterViewModel> by lazy {
        HomeHelper(HomeFilterViewModel::class.java, 0)
    }

    private val pluginManager: GuideHeaderPlugin by lazy {
        GuideHeaderPlugin(this, PluginHeaderAdapter(headerHelper.header))
    }

    /**
     * elapsedRealtime at the last foreground-triggered reload; starting at 0 lets the first event
     * reload once the device has been up more than ten seconds.
     */
    private var lastRefreshTime = 0L

    private val pageMonitor: PageMonitor by lazy {
        repoViewModel.pageMonitor
    }

    /**
     * Either registered action resets the guide to NONE and reloads auth status from the shared
     * HomeViewModel.
     */
    private val profileUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            pluginManager.guideState = GuideState.NONE
            repoViewModel.loadAuthStatus()
        }
    }

    override fun needDialogDispatch(): Boolean {
        return false
    }

    override fun getId(isShow: Boolean): String {
        return if (isShow) "26.P13.S13.M000.K0000.4097" else "26.P13.S13.M000.K0000.4134"
    }

    override fun getNewBi() = true

    override fun loadData(savedInstanceState: Bundle?) {
        reloadList()
    }

    fun reloadList() {
        // The cast assumes the "main" view model has the HomeFilterViewModel type given to
        // headerHelper; the current filterConfig value, possibly null, is posted unchanged.
        val viewModel = getViewModel("main") as HomeFilterViewModel
        viewModel.postRequest(repoViewModel.filterConfig.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate and stopped after addHelper, so the sub-stage covers both.
        pageMonitor.startSubStage("lifecycle", "city_onCreate")
        super.onCreate(savedInstanceState)
        addHelper(headerHelper)
        pageMonitor.stopSubStage("lifecycle", "city_onCreate")
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        pageMonitor.startSubStage("lifecycle", "city_onCreateViewInner")
        val result = super.onCreateViewInner(inflater, container, savedInstanceState, mainBinding)
        pageMonitor.stopSubStage("lifecycle", "city_onCreateViewInner")
        return result
    }

    override fun needLoadOnCreate(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageMonitor.startSubStage("lifecycle", "city_onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        repoViewModel.filterConfig.observe(viewLifecycleOwner) {
            onConfigLoaded(it)
        }
        UrlQueue.pushLiveData.observeWithNoStick(
            ForegroundLifecycleOwner(viewLifecycleOwner),
            Observer<Boolean> { onForegroundChanged(it) }
        )
        val filter = IntentFilter()
        filter.addAction("nmy_rn_event_profile_faceAuth")
        filter.addAction("nmy_rn_eventProfile_updateAvatarFinished")
        // Registered on the activity, not the view, so it must be matched by the unregister call
        // in onDestroyView.
        activity?.registerReceiver(profileUpdateReceiver, filter)
        // This first read of pluginManager constructs GuideHeaderPlugin with headerHelper's
        // header.
        pluginManager.guideState = GuideState.NONE
        repoViewModel.relationModel.getUserAvatars()
        pageMonitor.stopSubStage("lifecycle", "city_onViewCreated")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(profileUpdateReceiver)
    }

    private fun onConfigLoaded(config: FilterConfig?) {
        // Logs milliseconds of uptime since StartUpMonitor.startTime, then calls load whatever the
        // config value is.
        Logger3.e("jdoe", "首页加载在线列表时间:${SystemClock.uptimeMillis() - StartUpMonitor.startTime}")
        load(null, 1)
    }

    private fun onForegroundChanged(it: Boolean?) {
        // null and false are ignored; only true reaches the throttle check.
        if (it == true) {
            val time = SystemClock.elapsedRealtime()
            // reload at most once every 10 seconds
            if (time - lastRefreshTime > 10 * 1000) {
                // With lastRefreshTime 50000, an event at 58000 (gap 8000) is skipped, and one at
                // 61000 (gap 11000) reloads and stores 61000; a gap of exactly 10000 is skipped
                // because the test is strict.
                lastRefreshTime = time
                reloadList()
            }
        }
    }

    fun resetPluginState() {
        pluginManager.guideState = GuideState.NONE
    }
}
