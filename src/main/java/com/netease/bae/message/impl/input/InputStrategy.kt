/*
 * Connects an input panel's views to an activity-scoped InputViewModel and to several event-center
 * streams, and supplies the content adapters for a HolderCachePlugin. Construction calls render(1)
 * and then subscribes every observer to the fragment's view lifecycle. From then on, view-model
 * and event values drive the container flags, a task timer and a reply list, while layout
 * listeners send keyboard state and toolbar position back into the view model. Two lazily created
 * controllers, one for the task timer and one for the reply list, hold the extra views.
 */
package com.netease.bae.message.impl.input

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.bae.message.databinding.InputPanelBinding
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.HolderCachePlugin
import unnamed.InfoBinder
import unnamed.InputEvent
import unnamed.InputDismissProvider
import unnamed.InputItemAdapter
import unnamed.InputItemAdapterCompact
import unnamed.InputPluginAdapter
import unnamed.MatchFloatingHost
import unnamed.MessageDelegateAdapter
import unnamed.MessageEventCenter
import unnamed.MessageObserverProvider
import unnamed.ReplyListMeta
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.isMaleInitiatedMsg

/**
 * Build this only after the host fragment has a view, because init reads host.viewLifecycleOwner,
 * and Fragment throws when no view exists.
 */
class InputStrategy(
    private val host: Fragment,
    private val binding: InputPanelBinding,
    private val container: InputConstraintLayout,
    private val guideline: Guideline,
    private val source: Int,
    private val maskMatcher: MaskPageParam?
) : HolderCachePlugin<Any, InfoBinder<Any>>() {
    /**
     * Scoped to the host's activity, so other fragments in that activity share this instance and
     * its LiveData.
     */
    private val viewModel: InputViewModel by host.requireActivity().viewModels()
    private val eventCenter = ServiceLocator.instance.getService(IEventCenter::class.java)
        .of(InputEvent::class.java)
    /**
     * Last guideline offset applied. It starts at 0, so the first non-zero distance triggers a
     * guideline update.
     */
    private var guidelineOffset = 0
    private val contentAdapter by lazy { InputPanelHolder(host, binding) }
    /**
     * False when the fragment has no arguments or the "is_recall" key is absent.
     */
    private val isRecall by lazy { host.arguments?.getBoolean("is_recall") ?: false }

    /**
     * Each controller is built on first access, so its attacher adds its view only when first
     * shown or rendered.
     */
    private val taskTimerController by lazy { MaleRewardPlugin(host, TaskTimerAttacher(binding.inputBar.taskTimer)) }
    private val replyListController by lazy { ReplyListPlugin(host, ReplyListAttacher(binding.inputBar.replyList)) }

    init {
        // Renders mode 1 before the mode LiveData is observed; the observer may render again
        // straight away with the current mode.
        render(1)
        viewModel.getInputModeLive().observe(host.viewLifecycleOwner) { onLayoutModeChanged(it) }
        binding.windowLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onKeyboardLayoutChanged()
        }
        binding.toolbarLayout.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            onInputViewLayoutChanged(top)
        }
        container.inputView = binding.toolbarLayout

        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(MessageEventCenter::class.java)
            .showOperationEvent.observeNoSticky(host.viewLifecycleOwner) {
            onLongClickChanged(it)
        }
        eventCenter.outsideDragStart().observeNoSticky(host.viewLifecycleOwner) {
            onInputDismissed(it)
        }

        eventCenter.outsideClick().observeNoSticky(host.viewLifecycleOwner) {
            resetInputState(it)
        }
        viewModel.getMaleUserRewardLive().observe(host.viewLifecycleOwner) {
            onRewardReceived(it)
        }
        viewModel.getTaskRewardVisibleLive().observe(host.viewLifecycleOwner) {
            updateTaskTimerVisibility(it)
        }
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(MessageObserverProvider::class.java)
            .getMessageObserver().observeNoSticky(host.viewLifecycleOwner) {
                onReplyMessage(it)
            }

        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(InputDismissProvider::class.java)
            .dismissEvent().observeNoSticky(host.viewLifecycleOwner) {
                onDismissRequested(it)
            }
        // A null maskMatcher counts as no match.
        viewModel.onReplyTopicChanged(isRecall, maskMatcher?.isMatch == true)
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and the
        // scope ends it when the view is destroyed.
        host.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getTopicFlow().collect {
                replyListController.render(it)
            }
        }
    }

    /**
     * No meta is produced for any status.
     */
    override fun createMeta(status: Int): Any? {
        return null
    }

    /**
     * An outside click resets the input mode and hides the intro, whatever value the event
     * carries.
     */
    private fun resetInputState(b: Boolean?) {
        viewModel.resetInputMode()
        viewModel.hideIntro()
    }

    private fun updateTaskTimerVisibility(show: Boolean) {
        if (show) {
            taskTimerController.show("")
        } else {
            taskTimerController.hide("")
        }
    }

    private fun hideReplyList() {
        // Skips hide when nothing is showing, so repeated dismiss events do nothing.
        if (replyListController.isShowing()) {
            replyListController.hide(null)
        }
    }

    // Bottom padding on the window layout means the soft keyboard is shown.
    private fun onKeyboardLayoutChanged() {
        val paddingBottom = binding.windowLayout.paddingBottom
        val isPanelVisible = paddingBottom > 0
        // Recomputed on every layout pass; set only while currentType() is 2.
        container.emojyOpen = currentType() == 2
        // LiveData and keyboardOpen are written only when the state flips, so ordinary layout
        // passes emit nothing new.
        if (isPanelVisible != viewModel.isRewardVisible()) {
            viewModel.getRewardVisible().value = isPanelVisible
            container.keyboardOpen = isPanelVisible
        }
    }

    private fun onReplyMessage(it: SingleMessage?) {
        // Only male-initiated messages count. Matchmaker messages supply the "reply" entry of
        // serverExt, and a missing or non-list entry gives an empty list. With replies
        // ["hi","yo"], each topic the host returns becomes ReplyTopic(0L, text), and null entries
        // become "". An empty result leaves the current topics as they are.
        if (it?.isMaleInitiatedMsg() == true) {
            val replies = if (it.isMatchMaker) {
                val reply =
                    it.serverExt["reply"] as? List<String>
                reply ?: emptyList<String>()
            } else {
                emptyList<String>()
            }
            val replayList = ServiceLocator.instance.getService(MatchFloatingHost::class.java)
                .replayTopicList(replies)
            replayList.takeIf { it.isNotEmpty() }
                ?.let { list ->
                    val converted = list.map { ReplyTopic(0L, it ?: "") }
                    viewModel.updateReplyListTopic(ReplyListMeta(0, converted))
                }
        }
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        // Type 2 gets MessageDelegateAdapter and type 3 gets InputPluginAdapter. Any other type
        // gets the compact item adapter when source is 2, otherwise the regular one. All of them
        // wrap the same contentAdapter.
        return when (holderType) {
            2 -> MessageDelegateAdapter(contentAdapter)
            3 -> InputPluginAdapter(contentAdapter)
            else -> {
                if (source == 2) {
                    InputItemAdapterCompact(contentAdapter)
                } else {
                    InputItemAdapter(contentAdapter)
                }
            }
        }
    }

    private fun onDismissRequested(b: Boolean?) {
        // Only an explicit true hides the list; false and null are ignored.
        if (b == true) {
            hideReplyList()
        }
    }

    /**
     * Starting a drag outside the panel hides the intro whatever the value.
     */
    private fun onInputDismissed(b: Boolean?) {
        viewModel.hideIntro()
    }


    private fun onInputViewLayoutChanged(top: Int) {
        // Distance from the toolbar's top to the window layout's bottom; for example, bottom 1800
        // and top 1650 give 150 px as the guideline end.
        val offset = binding.windowLayout.bottom - top
        if (offset != guidelineOffset) {
            guidelineOffset = offset
            // Posted so the constraint change runs after the current layout pass rather than
            // inside the listener.
            binding.toolbarLayout.post {
                updateGuidelineEnd(offset)
            }
        }
        // The screen position is published on every toolbar layout change, even when the offset is
        // unchanged.
        val location = intArrayOf(0, 0)
        binding.toolbarLayout.getLocationOnScreen(location)
        viewModel.getPointLiveData().value = Point(location[0], location[1])
    }

    private fun onLayoutModeChanged(it: Int) {
        render(it)
    }

    private fun onRewardReceived(it: MaleUserReward?) {
        // Any non-null reward shows the timer, and null is ignored. Hiding happens only through
        // the visibility LiveData.
        it?.run {
            taskTimerController.show("")
        }
    }

    private fun updateGuidelineEnd(offset: Int) {
        guideline.setGuidelineEnd(offset)
    }

    private fun onLongClickChanged(it: Boolean?) {
        // A null event leaves the previous long-click flag in place.
        if (it != null) {
            container.longClicked = it
        }
    }

    companion object

    private class TaskTimerAttacher(
        layout: ConstraintLayout
    ) : ViewGroupHolder<ConstraintLayout>(layout) {
        /**
         * Adds the timer view full width and 56 dp tall, with all four sides constrained to the
         * parent so it is centred in the layout.
         */
        override fun attachView(view: View) {
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(56.0f)
            )
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            container.addView(view, lp)
        }
    }

    private class ReplyListAttacher(
        layout: ConstraintLayout
    ) : ViewGroupHolder<ConstraintLayout>(layout) {
        /**
         * Adds the reply list full width with wrapped height, centred by four parent constraints
         * and lifted by an 8 dp bottom margin.
         */
        override fun attachView(view: View) {
            val lp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomMargin = DimensionUtils.dpToPx(8.0f)
            container.addView(view, lp)
        }
    }
}
