/*
 * On attach, re-applies the live info constraint layout to binding.liveContainer and places the
 * container below the status bar guideline with a 148dp margin.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.utils.dp

class LiveInfoDecorator(private val binding:LiveInfoLayoutBinding,parent:FrameLayout):ViewGroupHolder<FrameLayout>(parent){

    override fun attachView(view: View) {
        (container.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            val f = binding.liveContainer

            val set = ConstraintSet().apply {
                clone(view.context, LayoutIds.live_layout_live_info)
                setDimensionRatio(
                    ViewIds3.webContainer,
                    "375:364"
                )
            }
            set.applyTo(f)
            topToBottom = ViewIds3.statusBarGuideline
            topMargin = dp(148)
            // Reassigning the params makes the margin and anchor changes take effect.
            container.layoutParams = this
        }
        container.addView(view)
    }
}
