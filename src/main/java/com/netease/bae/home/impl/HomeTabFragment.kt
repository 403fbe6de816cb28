/*
 * Hosts the home tab screen: it builds the view, reusing a pre-inflated view from an
 * activity-scoped pool when one exists, then wires a tab header, styles the tab indicator and
 * fades a divider as the app bar collapses. Each lifecycle callback is wrapped in start-up tracker
 * modules and in page-monitor sub-stages of a "lifecycle" stage, which onCreate registers and
 * starts before the later callbacks use it. HomePageLogic handles data loading, page log ids and
 * the notice receiver. The activity-scoped HomeViewModel supplies the monitor and a
 * recommendation-language query whose result is written into Session.
 */
package com.netease.bae.home.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.netease.appcommon.base.FragmentBase
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.bae.home.impl.databinding.BizHomeTabFragmentBinding
import com.netease.bae.home.impl.index.HomePageLogic
import com.netease.bae.home.impl.plugins.HomeTabHeaderPlugin
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import unnamed.ColorResourceIds3
import kotlin.math.max

class HomeTabFragment : FragmentBase() {
    private val homePageLogic by lazy { HomePageLogic(this) }
    /**
     * Scoped to the activity, so this instance outlives the fragment and is the same one any
     * fragment of that activity gets.
     */
    private val homeRepository by lazy { ViewModelProvider(requireActivity()).get(HomeViewModel::class.java) }
    private val tabViewModel by lazy { ViewModelProvider(this).get(HomeEntryViewModel::class.java) }
    private val pageMonitor by lazy { homeRepository.pageMonitor }

    lateinit var binding : BizHomeTabFragmentBinding

    override fun getNewBi(): Boolean = true
    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        StartUpMonitor.StartUpTracker.addModule2("heatup_hometabfragement_oncreateviewinner")
        // When state is being restored, the monitor is flagged disabled before any sub-stage below
        // is started on it.
        if (savedInstanceState != null){
            pageMonitor.disabled = true
        }
        pageMonitor.startSubStage("lifecycle", "onCreateViewInner")
        // Reuse a pre-inflated view from the activity's pool when one is available.
        val viewCache =
            activity?.run { ViewModelProvider(this).get(HomePreloadViewModel::class.java).viewPool?.getView(4) }
        // The if/else yields null when the pool has no view, and the elvis also catches a null
        // from bindView; either way a fresh view is inflated without attaching it, since the
        // fragment attaches its root itself.
        binding = if (viewCache != null) {
            BizHomeTabFragmentBinding.bindView(viewCache)
        } else {
            null
        } ?: BizHomeTabFragmentBinding.inflateView(inflater, container, false)
        StartUpMonitor.StartUpTracker.endModule2("heatup_hometabfragement_oncreateviewinner")
        pageMonitor.stopSubStage("lifecycle", "onCreateViewInner")
        return binding.root
    }

    override fun getId(start: Boolean): String {
        // The start flag is passed through unchanged; the id itself comes from HomePageLogic.
        return homePageLogic.getPageLogId(start)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StartUpMonitor.StartUpTracker.addModule2("heatup_hometabfragement_oncreateview")
        // The stage is registered and started here because onCreate runs before onCreateViewInner,
        // whose sub-stages need it to exist.
        pageMonitor.registerStage("lifecycle")
        pageMonitor.startStage("lifecycle")
        pageMonitor.startSubStage("lifecycle", "onCreate")
        super.onCreate(savedInstanceState)
        StartUpMonitor.StartUpTracker.endModule2("heatup_hometabfragement_oncreateview")
        pageMonitor.stopSubStage("lifecycle", "onCreate")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The notice receiver is released with the view, not in onDestroy.
        homePageLogic.unregisterNoticeReceiver()
    }

    override fun onResume() {
        StartUpMonitor.StartUpTracker.addModule2("heatup_hometabfragement_onresume")
        pageMonitor.startSubStage("lifecycle", "onResume")
        super.onResume()
        homePageLogic.loadHomeData()
        // Queried again on every resume and observed with the view's lifecycle. A failed result or
        // null data leaves Session untouched; disabled hides the option; enabled stores the
        // language, with null stored as an empty string, then shows it.
        homeRepository.queryRcmd().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                it.data?.run {
                    if (!enable) {
                        Session.setShowRcmdLanguage(false)
                    } else {
                        Session.apply {
                            setRecommendLanguage(language.orEmpty())
                            setShowRcmdLanguage(true)
                        }
                    }
                }
            }
        }
        StartUpMonitor.StartUpTracker.endModule2("heatup_hometabfragement_onresume")
        pageMonitor.stopSubStage("lifecycle", "onResume")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StartUpMonitor.StartUpTracker.addModule2("heatup_hometabfragement_onviewcreated")
        pageMonitor.startSubStage("lifecycle", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        StartUpMonitor.StartUpTracker.endModule2("heatup_hometabfragement_onviewcreated")
        pageMonitor.stopSubStage("lifecycle", "onViewCreated")
        if (activity != null) {
            homePageLogic.onViewCreated(savedInstanceState)
        }
        initViews()
    }

    private fun initViews() {
        HomeTabHeaderPlugin(this, binding)
        binding.tabLayout.setSelectedTabIndicatorLength(DimensionUtils.dpToPx(16f))
        binding.tabLayout.setSelectedTabIndicatorHeight(DimensionUtils.dpToPx(3f))
        binding.tabLayout.setSelectedTabIndicatorColor(
            requireContext().resources.getColor(
                ColorResourceIds3.colorSlotG1
            )
        )
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private val collapsedOffset = 54.dp

            // verticalOffset is 0 when fully expanded and grows negative as it collapses. Example
            // with bar 300px, status holder 60px, collapsedOffset 150px: at -60, visible is 240,
            // willDisplay is 30, alpha is (60-30)/60 = 0.5; at 0, alpha is -0.5 and becomes 0.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val totalScrollRange = appBarLayout.height
                val headHeight = binding.statusBarHolder.height
                val visibleHeight = verticalOffset + totalScrollRange
                val willDisplayHeight = visibleHeight - headHeight - collapsedOffset
                val alpha = (headHeight - willDisplayHeight) / headHeight.toFloat()
                // Only the lower bound is clamped here.
                binding.divider.alpha = max(0f, alpha)
            }
        })
    }
}
