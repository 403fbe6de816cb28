/*
 * Drives the floating guide bubbles and credit notices on one message detail fragment. The init
 * block subscribes four handlers to activity-scoped view models. Two of them show or clear the
 * primary and secondary text bubbles. The reward-visibility observer clears both bubbles while
 * that value is true and restores them from the view models' current values once it is not.
 * Credit-bearing system image messages show a guide that is hidden after 3000 ms, and the
 * "first_credit_income" type opens a floating screen. Each plugin is built lazily on first use and
 * places its view through a nested attacher class.
 */
package com.netease.bae.message.impl.detail.female

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.input.InputViewModel
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.dp
import unnamed.BubblePlugin
import unnamed.CreditRewardGuide
import unnamed.FemaleCreditIncomePlugin
import unnamed.MainThread
import unnamed.StringResources
import unnamed.ViewGroupHolder

class FemaleDetailPresenter(
    val owner: MessageDetailFragment,
    val binding: MessageDetailFragmentBinding
) {

    /**
     * Built on first use; the primary and secondary bubbles both attach into the same
     * floatingLayout.
     */
    private val primaryBubble by lazy {
        BubblePlugin(owner, PrimaryBubbleAttacher(binding.floatingLayout))
    }

    private val secondaryBubble by lazy {
        BubblePlugin(owner, SecondaryBubbleAttacher(binding.floatingLayout))
    }

    private val guideBubble by lazy {
        CreditRewardGuide(owner, GuideBubbleAttacher(binding.guideLayout))
    }

    private val floatingScreen by lazy {
        FemaleCreditIncomePlugin(owner, FloatingScreenAttacher(binding.floatingScreen))
    }

    /**
     * Scoped to the activity, so this instance is shared with the activity's other users;
     * requireActivity needs owner attached when init first reads it.
     */
    private val detailViewModel by owner.requireActivity().viewModels<MessageDetailViewModel2>()

    private val inputViewModel by owner.requireActivity().viewModels<InputViewModel>()

    init {
        // LiveData replays a held value to a new observer once owner is started, so each handler
        // can run at once with existing state.
        inputViewModel.getRewardVisible().observe(owner, ::onInputFocusChanged)
        detailViewModel.distinctReadyData.observe(owner, ::onReplyGuideChanged)
        detailViewModel.sysShownView.observe(owner, ::onReplyAgainChanged)
        detailViewModel.sysImageSource.observe(owner, ::onCreditMessage)
    }

    private fun onInputFocusChanged(focus: Boolean?) {
        // A null value counts as false, here and in the other handlers, through == true and !=
        // true.
        if (focus == true) {
            primaryBubble.setText("")
            secondaryBubble.setText("")
        } else {
            if (detailViewModel.distinctReadyData.value == true) {
                // A null profile falls to message_replyGuideTip1. The same choice is repeated in
                // onReplyGuideChanged, so both must change together.
                val replyGuideTip = if (Session.profile?.userRcmdType == "PROFIT_FEMALE") {
                    owner.getString(StringResources.message_replyGuideTip)
                } else {
                    owner.getString(StringResources.message_replyGuideTip1)
                }
                primaryBubble.show(replyGuideTip)
            } else {
                primaryBubble.setText("")
            }

            if (detailViewModel.sysShownView.value == true) {
                val replyAgainGuideTip = owner.getString(StringResources.message_replyAgainGuideTip)
                secondaryBubble.show(replyAgainGuideTip)
            } else {
                secondaryBubble.setText("")
            }
        }
    }

    private fun onReplyGuideChanged(it: Boolean?) {
        // The bubble shows only while reward visibility is not true. A value arriving while it is
        // true leaves the text empty until onInputFocusChanged restores it.
        if (it == true && inputViewModel.getRewardVisible().value != true) {
            val replyGuideTip = if (Session.profile?.userRcmdType == "PROFIT_FEMALE") {
                owner.getString(StringResources.message_replyGuideTip)
            } else {
                owner.getString(StringResources.message_replyGuideTip1)
            }
            primaryBubble.show(replyGuideTip)
        } else {
            primaryBubble.setText("")
        }
    }

    private fun onReplyAgainChanged(it: Boolean?) {
        // The same reward-visibility guard as onReplyGuideChanged, applied to the secondary
        // bubble.
        if (it == true && inputViewModel.getRewardVisible().value != true) {
            val replyAgainGuideTip = owner.getString(StringResources.message_replyAgainGuideTip)
            secondaryBubble.show(replyAgainGuideTip)
        } else {
            secondaryBubble.setText("")
        }
    }

    private fun onCreditMessage(message: SysImageMessage) {
        // A missing attachment, ext or credit becomes 0f, so the guide is skipped. Example: credit
        // 2.5 on a live message shows the guide with 2.5 and hides it 3000 ms later; as history,
        // the same message shows nothing.
        val credit = message.attachment?.ext?.credit ?: 0f
        if (credit != 0f && !message.isHistory) {
            guideBubble.show(credit)
            // The guide is taken away 3000 ms after showing.
            MainThread.postDelayed({
                fadeOutGuide()
            }, 3000L)
        }

        // This is checked apart from credit, so a history message of this type still opens the
        // floating screen.
        val type = message.attachment?.ext?.type
        if (type == "first_credit_income") {
            floatingScreen.show(message)
        }
    }

    private fun fadeOutGuide() {
        // The only place the guide is hidden; it is reached through the delayed post above.
        guideBubble.hide(0f)
    }

    /**
     * Uses the same params as PrimaryBubbleAttacher: 236 by 68 dp, centred horizontally, with 3 dp
     * end padding.
     */
    private class SecondaryBubbleAttacher(parent: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(parent) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(dp(236), dp(68)).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })

            view.setPaddingRelative(0, 0, dp(3), 0)
        }
    }

    private class PrimaryBubbleAttacher(parent: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(parent) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(dp(236), dp(68)).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })

            view.setPaddingRelative(0, 0, dp(3), 0)
        }
    }

    private class GuideBubbleAttacher(parent: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(parent) {
        override fun attachView(view: View) {
            // -2 is WRAP_CONTENT. The guide is centred horizontally and sits 41 dp above the
            // parent's bottom.
            container.addView(view, ConstraintLayout.LayoutParams(-2, -2).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dp(41)
            })
        }
    }

    private class FloatingScreenAttacher(parent: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(parent) {
        override fun attachView(view: View) {
            // The view wraps its content and sits centred at the top of floatingScreen.
            container.addView(view, ConstraintLayout.LayoutParams(-2, -2).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }
}
