/*
 * Shows or hides a free-call tip inside the call screen's freeContainer, driven by the shared
 * VChatViewModel object. The constructor registers onStatusChanged on callStatus with the host
 * activity as lifecycle owner, and each status chooses between show and hide on a FreeTimePlugin
 * that is built lazily. FreeTipAttacher is handed to that plugin, and its attachView adds a given
 * view to freeContainer, centred.
 */
package com.netease.bae.message.impl.vchat.ui.free

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.dp
import unnamed.FreeTimePlugin
import unnamed.ViewGroupHolder

class FreeTipController(host: FragmentActivity, binding: ActivityVchatBinding) {

    private val viewModel = VChatViewModel

    private val controller by lazy {
        FreeTimePlugin(host, FreeTipAttacher(binding.freeContainer))
    }

    init {
        viewModel.callStatus.observe(host, ::onStatusChanged)
    }

    // The tip is only shown in status 2 for a free call that has not been closed.
    private fun onStatusChanged(status: Int?) {
        // Example: status 2 with freeCall true and the plugin not released calls show. Status 2
        // with freeCall null or false calls hide. Both branches touch controller, so the first
        // status of any value builds the plugin.
        if (status == null || status != 2 ||
            controller.isReleased() || viewModel.freeCall.value != true) {
            controller.hide("")
        } else {
            controller.show("")
        }
    }

    private class FreeTipAttacher(layout: ConstraintLayout): ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view: View) {
            view.run {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // With all four parent edges as constraints, the wrap-content tip is centred.
                    // The 12 dp bottom and 20 dp start margins shrink the centring area, so the
                    // tip sits about 6 dp above and 10 dp toward the end from true centre.
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    bottomMargin = dp(12)
                    marginStart = dp(20)
                }
            }.also {
                container.addView(view, it)
            }
        }
    }

}
