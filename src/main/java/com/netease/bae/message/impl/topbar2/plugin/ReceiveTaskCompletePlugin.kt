/*
 * Shows a task-complete floating bar whose text names the task and its reward, and lets the user
 * claim the reward. bindMeta stores the meta, builds the formatted text, and colours the task name
 * and the reward amount. It also replaces the click listener, which sends a request through a view
 * model shared via SharedViewModelStore. A successful result with its success flag set consumes
 * the bound push; any other finished result shows a failure toast.
 */
package com.netease.bae.message.impl.topbar2.plugin

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.FloatingScreenBinding2
import com.netease.bae.message.impl.topbar2.plugin.vm.SharedViewModelStore
import com.netease.bae.message.impl.topbar2.plugin.vm.TaskCompleteRequest
import com.netease.bae.message.impl.topbar2.plugin.vm.TaskCompleteResult
import com.netease.bae.message.impl.topbar2.plugin.vm.TaskCompleteViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import meta.ReceiveTaskCompleteViewMeta
import unnamed.ColorRes
import unnamed.ResourceStatus
import unnamed.LayoutIds
import unnamed.PushDispatcher
import unnamed.ServiceLocator
import unnamed.StringResources
import unnamed.ViewHost
import unnamed.ViewIds

class ReceiveTaskCompletePlugin(
    owner: LifecycleOwner,
    locator: ViewHost
): PluginBase<FloatingScreenBinding2, DecodeResult<ReceiveTaskCompleteViewMeta>>(locator, owner) {

    /**
     * The latest bound meta. The success handler consumes the meta the click was bound with,
     * not this value.
     */
    private var meta: ReceiveTaskCompleteViewMeta? = null

    /**
     * Getting the view model from SharedViewModelStore returns the TaskCompleteViewModel already
     * kept there, or creates it the first time. Because this is lazy, that happens on the first
     * reward click.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(SharedViewModelStore).get(TaskCompleteViewModel::class.java)
    }

    private val viewModel by viewModelLazy

    override fun getLayoutId(): Int = LayoutIds.layout_task_complete_plugin

    override fun bindMeta(
        meta: DecodeResult<ReceiveTaskCompleteViewMeta>,
        bind: Boolean
    ) {
        super.bindMeta(meta, bind)
        // Only this field is written here; the click handler uses the bindMeta parameter it
        // captured.
        this.meta = meta.data
        getBinding()?.setTaskCompleteMeta(meta.data)
        // The reward argument joins worth and unit with no separator, so "100" and "coins" become
        // "100coins".
        val content = ApplicationWrapper.getInstance().getString(
            StringResources.task_completeRewardContent,
            meta.data.taskName,
            meta.data.rewardWorth + meta.data.rewardUnit
        )
        val builder = SpannableStringBuilder(content)
        // The reward is searched for after the task name first, so digits inside taskName (for
        // example "Win 5" and "5") are skipped. Both spans need these texts to appear verbatim
        // in the formatted string.
        val index1 = content.indexOf(meta.data.taskName)
        // The search starts just past the task name. If the reward text is not found after the
        // name, the whole string is searched from the start.
        val index2 = content.indexOf(meta.data.rewardWorth + meta.data.rewardUnit, index1 + meta.data.taskName.length)
            .takeIf { it >= 0 } ?: content.indexOf(meta.data.rewardWorth + meta.data.rewardUnit)
        // Colours only the task name with colour k1.
        builder.setSpan(
            ForegroundColorSpan(ApplicationWrapper.getInstance().resources.getColor(ColorRes.k1)),
            index1,
            index1 + meta.data.taskName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The span length is rewardWorth alone, so the unit keeps the default colour. For example,
        // "100coins" found at index 20 colours indexes 20 to 22.
        builder.setSpan(
            ForegroundColorSpan(ApplicationWrapper.getInstance().resources.getColor(ColorRes.k1)),
            index2,
            index2 + meta.data.rewardWorth.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        getBinding()?.floatingScreen?.setText(builder)
        // Only clicks on the taskCompleteReward view send a request; other clicks do nothing.
        getBinding()?.setClickListener {
            if (it.id == ViewIds.taskCompleteReward) {
                // Each click starts a new fetch with the bound task id and code, observed with the
                // plugin's lifecycle owner.
                viewModel.dataSource.fetch(
                    TaskCompleteRequest(
                        meta.data.taskId,
                        meta.data.taskCode
                    )
                )
                    .observe(lifecycleOwner()) { el ->
                        when (el.status) {
                            // Success needs both a non-null result and its success flag set. Only
                            // then is the meta from this bind passed to the dispatcher.
                            ResourceStatus.SUCCESS -> {
                                val success = el.data as TaskCompleteResult?
                                if (success != null && success.success) {
                                    (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>)
                                        .consume(meta.data)
                                } else {
                                    ToastHelper.showToast(StringResources.common_operationFailed)
                                }
                            }
                            // Errors show the same failure toast as an unsuccessful result; every
                            // other status is ignored.
                            ResourceStatus.ERROR -> {
                                ToastHelper.showToast(StringResources.common_operationFailed)
                            }
                            else -> {}
                        }
                    }
            }
        }
    }
}
