/*
 * Shows the reward timer bar under the chat input as a lazily inflated plugin whose binding reads
 * the shared activity-scoped InputViewModel. The seek bar is disabled, so it only displays
 * progress. Each change to the reward live data rewrites the tip text, an impression is logged on
 * every bind, and unbinding resets the reward seconds to 0.
 */
package com.netease.bae.message.impl.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.InputSeekBarBinding
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.StringResources3
import unnamed.ViewHost

class MaleRewardPlugin(
    val host: Fragment,
    locator: ViewHost,
) : PluginBase<InputSeekBarBinding, Any>(locator, host, lazy = true) {

    private val inputViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(InputViewModel::class.java)
    }

    override fun getLayoutId(): Int
        = LayoutIds2.layout_male_user_rewards_timer

    override fun onBind(binding: InputSeekBarBinding) {
        super.onBind(binding)
        binding.setLifecycleOwner(lifecycleOwner())
        binding.setInputState(inputViewModel)
        // Disabled so the user cannot drag the bar; it only shows the timer's progress.
        binding.seekBar.setEnabled(false)
        inputViewModel.getMaleUserRewardLive().observe(host.viewLifecycleOwner) {
            showTimerTip(binding, it)
        }

        ActionEvent.impress().doLog {
            val dot = "9135"
            val mspm = "26.P17.S000.M000.K125.$dot"
            setMspm(mspm)
            appendBIResource(resourceId = inputViewModel.getSessionId().value, resourceType = "accid")
        }
    }

    override fun onUnbind(any: Any) {
        // Resetting the seconds before super.onUnbind clears the timer state that other observers
        // of the view model read.
        inputViewModel.setRewardSeconds(0)
        super.onUnbind(any)
    }

    private fun showTimerTip(binding: InputSeekBarBinding, data: MaleUserReward?) {
        // A reward fills the tip with its seconds and points; a null reward switches to the
        // timeout text built from the current reward-seconds value.
        data?.let {
            binding.setText(String.format(
                host.getString(StringResources3.message_replayMaleTimerTip),
                it.seconds.toString(),
                it.point
            ))
        } ?: run {
            binding.setText(String.format(
                host.getString(StringResources3.message_replayMaleTimeout),
                inputViewModel.getRewardSecondsLive().value.toString()
            ))
        }
    }

}
