/*
 * Shows a mask overlay guide driven by the activity-scoped InputViewModel. The init block observes
 * the reply-topic guide to show the overlay with a title or to hide it. Binding reports the topic
 * timeout and starts watching a screen point. Each positive point posts a FingerGuideRunnable that
 * moves the mask's light hole and the finger image to that point and makes them visible.
 */
package com.netease.bae.message.impl.input

import android.graphics.Point
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.IntroMaskBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginTop
import unnamed.LayoutIds2
import unnamed.ViewHost

class RecallReplyGuidePlugin(
    val host: Fragment,
    locator: ViewHost
) : PluginBase<IntroMaskBinding, Any>(locator, host) {
    private val viewModelLazy = lazy {
        ViewModelProvider(host.requireActivity()).get(InputViewModel::class.java)
    }



    init {
        // Uses the host's view lifecycle owner, so the plugin must be constructed while the
        // fragment's view exists. Hiding is skipped when the overlay is not showing.
        getViewModel().getReplyTopicGuide().observe(host.viewLifecycleOwner, Observer {
            if (it.show) {
                show(it.title)
            }else if (isShowing()) {
                hide("")
            }
        })
    }

    override fun bindMeta(meta: Any, fromUser: Boolean) {
        super.bindMeta(meta, fromUser)
        (meta as? String)?.let {
            binding?.setSubtitle(it)
        }
    }

    override fun onBind(binding: IntroMaskBinding) {
        super.onBind(binding)
        getViewModel().onTopicTimeout()
        // A fresh observer is registered on each bind against the plugin's own lifecycle owner.
        getViewModel().getPoint().observe(lifecycleOwner(), PointObserver(binding))
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_recall_reply_guide
    }
    private fun getViewModel(): InputViewModel {
        return viewModelLazy.value
    }

    private class PointObserver(private val binding: IntroMaskBinding): Observer<Point> {
        override fun onChanged(p: Point) {
            // Points with a zero or negative coordinate are dropped, so an unset Point does not
            // move the guide.
            if (p.x > 0 && p.y > 0) {
                // Posting defers the layout work to the mask view's message queue.
                binding.maskView.post(FingerGuideRunnable(p, binding))
            }
        }

    }

    private class FingerGuideRunnable(private val point: Point, private val binding: IntroMaskBinding) : Runnable {
        override fun run() {
            // Example at density 2 with point.y 500: 8.dp gives 16, so cy is 484. The light hole
            // starts at x 20 and is the full screen width minus 40 pixels wide.
            val cy = point.y - 8.dp
            val rx = 10.dp

            binding.maskView.lightWidth = DimensionUtils.getFullScreenWidth() - 2f * 10.dp
            binding.maskView.moveLight(rx.toFloat(), cy.toFloat())
            // Place the finger image 60dp above the highlighted hole
            binding.imageView.setMarginTop(
                cy - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, appDisplayMetrics) + 0.5f).toInt()
            )
            binding.setVisible(true)
            binding.setTitle("https://static.example/guide/finger.webp")
        }
    }
}
