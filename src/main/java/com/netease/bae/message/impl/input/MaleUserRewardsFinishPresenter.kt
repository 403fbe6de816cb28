/*
 * Shows or hides a reward panel in the input bar according to InputViewModel's task reward. A
 * non-null reward shows and binds the panel, with its credit as the hint, and null hides it.
 */
package com.netease.bae.message.impl.input

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.R
import com.netease.bae.message.databinding.ItemInputBarBinding
import com.netease.bae.message.impl.attachment.TaskReward
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.ViewHost

class MaleUserRewardsFinishPresenter(
    val host: Fragment,
    locator: ViewHost
) : PluginBase<ItemInputBarBinding, TaskReward>(locator, host, lazy = false) {

    private val activityViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(InputViewModel::class.java)
    }

    /**
     * Both view model properties use the host activity's store and default key, so they resolve to
     * the same InputViewModel. This one is read in init, so the fragment must already be attached
     * when the presenter is built.
     */
    private val fragmentViewModel by host.requireActivity().viewModels<InputViewModel>()

    init {
        fragmentViewModel.getTaskRewardLive().observe(host) {
            onRewardChanged(it)
        }
    }

    private fun onRewardChanged(reward: TaskReward?) {
        if (reward != null) {
            show(reward)
        } else {
            hide(null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_male_user_rewards_finish
    }

    /**
     * Each bind also logs an entry exposure event tagged with the current session id.
     */
    override fun onBind(binding: ItemInputBarBinding) {
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setInputMeta(activityViewModel)
        // 入口显示埋点
        ActionEvent.create().doLog {
            mspm = "26.P17.S000.M000.K124.9132"
            addResource(resourceId = activityViewModel.getSessionId().value, resourceType = "accid")
        }
    }

    override fun bindMeta(meta: TaskReward, init: Boolean) {
        super.bindMeta(meta, init)
        currentBinding()?.setHint(meta.credit)
    }

}
