/*
 * Shows or hides one floating hint, the message_nextSession string, in binding.floatingLayout,
 * reacting to two LiveData sources: the reward-visible flag of the activity-scoped InputViewModel
 * and QuickReplyManager.distinctOnlineState. Both handlers apply the same gates, showing the hint
 * only when the reward is not visible, the online state is false, QuickReplyManager.isJfTactic is
 * true, the session profile exists and isRealFemale, and owner.isMatch() is false. Every other
 * case calls hide. Both observers use the fragment as lifecycle owner, so they stop with it.
 */
package com.netease.bae.message.impl.detail.floating

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.input.InputViewModel
import com.netease.bae.message.impl.input.MarkSessionReadPlugin
import com.netease.bae.message.impl.quickreply.QuickReplyManager
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.dp
import unnamed.StringResources3
import unnamed.ViewGroupHolder

class FloatingPanelController(
    val owner: MessageDetailFragment,
    val binding: MessageDetailFragmentBinding,
) {

    /**
     * Scoped to the activity, so the reward flag is shared with other fragments of the same
     * activity.
     */
    private val viewModel by owner.requireActivity().viewModels<InputViewModel>()

    /**
     * Built lazily, on the first show or hide call from either observer.
     */
    val panel by lazy {
        MarkSessionReadPlugin(owner, FloatingViewAttacher(binding.floatingLayout))
    }

    init {
        viewModel.getRewardVisible().observe(owner) {
            onSessionChanged(it)
        }
        QuickReplyManager.distinctOnlineState.observe(owner) {
            onNextSessionChanged(it)
        }
    }

    private fun onNextSessionChanged(isOnline: Boolean?) {
        // A null online state is ignored here and leaves the panel as it is, while
        // onSessionChanged treats null as online and hides.
        if (isOnline == null) {
            return
        }
        if (isOnline) {
            panel.hide("")
            return
        }
        if (!QuickReplyManager.isJfTactic) {
            panel.hide("")
            return
        }
        val userProfile = Session.instance.profile
        if (userProfile == null || !userProfile.isRealFemale) {
            panel.hide("")
            return
        }
        // This event carries only the online state, so the current reward flag is read from the
        // view model.
        if (viewModel.isRewardVisible()) {
            panel.hide("")
            return
        }
        if (owner.isMatch()) {
            panel.hide("")
        } else {
            panel.show(owner.getString(StringResources3.message_nextSession))
        }
    }

    private fun onSessionChanged(isOpen: Boolean?) {
        // A null flag counts as closed and falls through to the other checks.
        if (isOpen == true) {
            panel.hide("")
            return
        }
        if (!QuickReplyManager.isJfTactic) {
            panel.hide("")
            return
        }
        // An unknown online state is treated like online: the hint stays hidden.
        val isOnline = QuickReplyManager.distinctOnlineState.value ?: true
        if (isOnline) {
            panel.hide("")
            return
        }
        val userProfile = Session.instance.profile
        if (userProfile == null || !userProfile.isRealFemale) {
            panel.hide("")
            return
        }
        if (owner.isMatch()) {
            panel.hide("")
        } else {
            panel.show(owner.getString(StringResources3.message_nextSession))
        }
    }

    class FloatingViewAttacher(floatingLayout: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(floatingLayout) {
        override fun attachView(view: View) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            container.addView(view, params)
            // The view spans the full width and wraps its height; 20dp end padding and 18dp bottom
            // padding are set after it is added.
            view.setPaddingRelative(0, 0, dp(20), dp(18))
        }
    }
}
