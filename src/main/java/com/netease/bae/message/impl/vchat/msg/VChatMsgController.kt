package com.netease.bae.message.impl.vchat.msg

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.showOrHide

class VChatMsgController(host: FragmentActivity, private val binding: ActivityVchatBinding) {

    private val attacher = VChatBottomAttacher(binding.bottomContainer)
    private val msgPlugin = VChatMsgPlugin(attacher, host)

    init {
        val vm = VChatViewModel.state
        vm.observe(host, this::onStateChanged)
    }

    /**
     * A state of 2 shows the message list. Any other value, including null, hides it.
     */
    private fun onStateChanged(state: Int?) {
        if (state == 2) {
            msgPlugin.showOrHide(true, Unit)
        } else {
            msgPlugin.showOrHide(false, Unit)
        }
    }

    class VChatBottomAttacher(bottomContainer: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(bottomContainer) {

        override fun attachView(view: View) {
            // This uses the same isAudio test and sizes as the plugin's fade length. It is
            // read once per attach, so a later change does not resize a view that is already
            // attached.
            val height = if (VChatViewModel.isAudio.value == true) dp(168) else dp(340)
            val lp = ConstraintLayout.LayoutParams(dp(240), height).apply {
                marginStart = dp(20)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // The view sits 20dp from the parent's start edge, and its bottom lines up with
                // the bottom of the ViewIds.spaceIm view.
                bottomToBottom = ViewIds.spaceIm
            }
            container.addView(view, lp)
        }

    }

}
