/*
 * Shows a floating heart button while callStatus is 2, plus a one-time pick guide once the call
 * reaches a minute. The duration observer triggers the guide at most once per plugin. A per-user
 * counter limits the guide to three showings. The guide hides itself after 5 s by setting
 * showTapHint to false, and the showTapHint observer then hides the view and clears
 * pickGuideVisible. Heart taps and non-zero doubleTapTime values both go through reportEntry.
 */
package com.netease.bae.message.impl.vchat.ui.tips

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.FlyHeartLayoutBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ChannelMessageViewModel
import unnamed.LayoutIds2
import unnamed.PreferenceProvider
import unnamed.ViewHost
import unnamed.showOrHide

class PickMePlugin(val host: FragmentActivity, locator: ViewHost)
    : PluginBase<FlyHeartLayoutBinding, Any>(locator, host) {

    private val vm = VChatViewModel
    private val viewModel by lazy { ViewModelProvider(host).get(ChannelMessageViewModel::class.java) }

    /**
     * True until the first reportEntry, so observeChannel is sent only once per plugin instance.
     */
    private var reported = true

    /**
     * Cleared by showPickGuide, so any duration update that still arrives cannot trigger the guide
     * again.
     */
    private var guideActive = true

    // shows the pick guide once the call has lasted a minute
    private val elapsedObserver = Observer<Long> {
        // A duration of 59999 ms does nothing; 60000 ms or more shows the guide.
        if (it >= 60000L && guideActive) {
            showPickGuide()
        }
    }

    init {
        vm.callStatus.observe(host) { status ->
            showOrHide(status == 2)
        }
        vm.callDuration.observe(host, elapsedObserver)
        vm.doubleTapTime.observe(host) { millis ->
            if (millis == null || millis != 0L) {
                reportEntry()
            }
        }
        vm.showTapHint.observe(host) {
            if (it == false) {
                getBinding()?.setVisible(false)
                vm.pickGuideVisible.value = false
            }
        }
    }

    private fun showPickGuide() {
        // Removing the observer and clearing the flag happen before the counter check, so the
        // guide is evaluated once even when it will not be shown.
        vm.callDuration.removeObserver(elapsedObserver)
        guideActive = false
        val view = getBinding()
        // The key is prefixed with the user id, so each account counts its own showings. A stored
        // 2 shows the guide and saves 3; a stored 3 skips it.
        val num = PreferenceProvider.getValue("${Session.userId}pick_guide", 0)
        if (num < 3) {
            view?.setVisible(true)
            // Hiding goes through showTapHint rather than the binding directly, so the init
            // observer also resets pickGuideVisible.
            taskHandler().postDelayed(Runnable { vm.showTapHint.value = false }, 5000L)
            vm.pickGuideVisible.value = true
            PreferenceProvider.putValue("${Session.userId}pick_guide", num + 1)
        }
    }

    private fun reportEntry() {
        if (reported) {
            viewModel.observeChannel(vm.currentRequest?.channel.toString(), "InPros")
            reported = false
        }
        // The heart animation runs on every entry, even after the one-time report.
        getBinding()?.heartView?.startFlying()
    }

    override fun onBindingCreated(binding: FlyHeartLayoutBinding) {
        // Starts hidden; only showPickGuide makes it visible.
        binding.setVisible(false)
        binding.heartButton.setOnClickListener { reportEntry() }
    }

    override fun getLayoutId() = LayoutIds2.chat_pickme_plugin
}
