/*
 * Creates the PickMePlugin with an attacher that places its view at the bottom-end of the call
 * screen root, 132 dp above the bottom edge. The attacher first removes the view from any existing
 * parent, because adding a view that already has a parent fails.
 */
package com.netease.bae.message.impl.vchat.ui.tips

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory

class TipsFactory {
    fun create(host: FragmentActivity, binding: ActivityVchatBinding): PickMePlugin {
        return PickMePlugin(host, TipsAttacher(binding.rootContainer))
    }

    class TipsAttacher(layout: ConstraintLayout): ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            super.attachView(view)
            // -2 is WRAP_CONTENT for both width and height.
            val lp = ConstraintLayout.LayoutParams(-2, -2)
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomMargin = dp(132)
            // detach from a previous parent before re-adding
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            // The view is added with the new constraint params, so any params from an earlier
            // attach are replaced.
            container.addView(view, lp)
        }
    }
}
