/*
 * Bottom-sheet dialog that shows the gift panel for one target user. open packs the target, the
 * preselected gift id, the source, the scene, the tab and an elapsedRealtime start stamp into the
 * arguments. createContentView has KRouter inject them into the public fields, builds a
 * GiftPanelController and starts the box config and balance loads. A GiftToggleViewModel scoped to
 * the activity closes the dialog once both its hidden and visible flags are true, and the load
 * time is logged when the render monitor reports at least 80%.
 */
package com.netease.heatup.gift.impl

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.lcp.createMonitor
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.box.BoxConfigManager
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding
import com.netease.heatup.gift.impl.vm.GiftToggleViewModel
import com.netease.play.gift.meta.Source
import unnamed.BottomDialogConfig
import unnamed.LcpMetrics
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.StringResIds2
import unnamed.TransparentBackground
import unnamed.RouterHelper

class GiftDialog : CommonDialogFragment() {

    companion object {

        fun open(
            activity: FragmentActivity,
            user: Profile?,
            selectedId: Long?,
            tab: Int,
            source: String,
            scene: String
        ) {
            // Without a target nothing opens; the user sees only a retry-later toast.
            if (user == null) {
                ToastHelper.showToast(StringResIds2.common_retryLater)
                return
            }
            RouterHelper.showDialogFragment(
                activity,
                GiftDialog::class.java,
                Bundle().also {
                    it.putSerializable("extra_send_target", user)
                    // The id is written only when non-null; when it is absent, the injector reads
                    // 0 for it.
                    selectedId?.also { it1 ->
                        it.putLong("EXTRA_SELECTED_ID", it1)
                    }

                    it.putSerializable("EXTRA_GIFT_SOURCE", Source(source))
                    it.putString("EXTRA_GIFT_SCENE", scene)
                    it.putInt("EXTRA_GIFT_TAB", tab)
                    // logLoadTime subtracts this stamp from the monitor's timings.
                    it.putLong("startTime", SystemClock.elapsedRealtime())
                },
                true,
            )
        }
    }

    /**
     * Assigned in createContentView; reading it before that throws.
     */
    private lateinit var panel: GiftPanelController
    @JvmField
    var target: Profile? = null
    @JvmField
    var allTargets: ArrayList<Profile>? = null
    @JvmField
    var selectedId: Long? = null
    @JvmField
    var giftSource: Source? = null
    @JvmField
    var tab: Int = 0
    @JvmField
    var startTime: Long = 0
    @JvmField
    var scene = "other"

    /**
     * Scoped to the activity rather than the fragment, so code holding the same activity, such as
     * dynamicShow in GiftRemoteServiceImpl, sets flags this dialog sees.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity())[GiftToggleViewModel::class.java] }
    private val viewModel get() = viewModelLazy.value


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come first, because the controller below is built from the injected
        // allTargets, selectedId, giftSource, tab and scene, and the monitor uses startTime.
        KRouter.inject(this)
        val binding = GiftPanelBinding.inflate(inflater, container, false)
        binding.root.createMonitor { lcp ->
            if (lcp.percent >= 0.8f) {
                // For example, with startTime 1000 and lcp.elapsed 1350, loadTime is logged as
                // 350.
                logLoadTime(startTime, lcp)
            }
        }
        val target = arguments?.get("extra_send_target") as? Profile
        // A missing target dismisses the dialog, but building goes on with a uid "0" profile so
        // that a view can still be returned.
        if (target == null) {
            ToastHelper.showToast(StringResIds2.common_retryLater)
            dismiss(true)
        }
        panel = GiftPanelController(
            this,
            binding,
            target ?: Profile.ofUid("0"),
            allTargets,
            selectedId ?: 0,
            giftSource ?: Source("P2P"),
            tab,
            scene
        )

        // Each flag change re-checks both flags, so the dialog closes on whichever of the two
        // arrives second.
        viewModel.hiddenState.observeWithNoStick(this, this::onFirstFlagChanged)
        viewModel.visibleState.observeWithNoStick(this, this::onSecondFlagChanged)

        // The box config is fetched only while none is cached.
        if (BoxConfigManager.getBoxGiftConfig() == null) {
            BoxConfigManager.boxConfig()
        }

        ServiceLocator.getService(IBalanceService::class.java).query()

        return binding.root
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext())
    }

    private fun onFirstFlagChanged(b: Boolean?) {
        dismissWhenReady()
    }

    private fun onSecondFlagChanged(b: Boolean?) {
        dismissWhenReady()
    }

    private fun dismissWhenReady() {
        // A null flag counts as false, so both flags must be explicitly true.
        if (viewModel.hiddenState.value == true && viewModel.visibleState.value == true) {
            dismiss()
        }
    }

    private fun logLoadTime(startLoadTime: Long, lcp: LcpMetrics) {
        val m = ServiceLocator.getService(Monitor::class.java)
        // A full-rate sampler is installed only the first time; later calls keep whatever sampler
        // is registered.
        if (m.getSampler("giftMonitor_time") == null) {
            m.setSampler("giftMonitor_time", RandomSampler(1.0))
        }
        val lcpNode = lcp.lcpNode

        // With no LCP node, lcpTime becomes 0 minus the start stamp; a startTime of 5000 gives
        // -5000.
        m.log(
            "giftMonitor_time", 1, mapOf(
                "osType" to "android",
                "loadTime" to lcp.elapsed - startLoadTime,
                "lcpTime" to ((lcpNode?.timestamp ?: 0) - startLoadTime),
            )
        )
    }

}
