/*
 * Shows a finger guide over the audio input area while a Boolean from an activity-scoped
 * InputViewModel is true, and hides it when that value turns false, when the guide is tapped, or
 * five seconds after its binding is created. Once the binding exists, the plugin observes a Point
 * from the same view model and places the finger image so that its bottom lines up with that
 * point's y. Creating the binding also calls dismissAudioIntroGuide(false) on the view model.
 */
package com.netease.bae.message.impl.input

import android.graphics.Point
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.LayoutAudioInputGuideBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dpF
import com.netease.cloudmusic.utils.setMarginTop
import unnamed.LayoutIds2
import unnamed.ViewHost

class AudioGuidePlugin(
    val host: Fragment, locator: ViewHost
) : PluginBase<LayoutAudioInputGuideBinding, Any>(locator, host) {

    private val guideImageUrl = "https://static.example/obj/audio_guide_finger.webp"

    /**
     * The view model is keyed to the host's activity, so every user in that activity gets the same
     * instance. The init block reads it first, so the host must already be attached to an activity
     * when the plugin is built.
     */
    private val viewModel: InputViewModel by lazy {
        ViewModelProvider(host.requireActivity())[InputViewModel::class.java]
    }


    init {
        // The observer is tied to the host fragment's lifecycle. A true value shows the guide, and
        // a false value hides it only if it is currently showing.
        viewModel.getRewardStarted().observe(host) {
            onAudioStateChanged(it)
        }
    }

    private fun onGuideClick(v: View) {
        if (isShowing()) {
            hide("")
        }
    }

    private fun onAudioStateChanged(state: Boolean) {
        if (state) {
            show("")
        } else if (isShowing()) {
            hide("")
        }
    }

    override fun bindMeta(meta: Any, initFromSavedInstanceState: Boolean) {
        super.bindMeta(meta, initFromSavedInstanceState)


        // If the binding has not been created yet, getBinding() returns null and no click listener
        // is set.
        getBinding()?.clickListener = View.OnClickListener {
            onGuideClick(it)
        }
    }

    override fun onBindingCreated(binding: LayoutAudioInputGuideBinding) {
        super.onBindingCreated(binding)

        viewModel.getPointLiveData().observe(host) {
            onPointChanged(binding, it)
        }

        binding.root.bringToFront()
        viewModel.dismissAudioIntroGuide(false)

        // The timer fires whether or not the guide has already been hidden by a tap or a state
        // change.
        binding.root.postDelayed({
            dismissGuide()
        }, 5000)

    }

    private fun dismissGuide() {
        hide("")
    }


    private fun onPointChanged(binding: LayoutAudioInputGuideBinding, point: Point) {
        run {
            // Points with y <= 0 are dropped, so (120, 0) never moves the finger.
            val p = if (point.y > 0) point else null
            p
        }?.let {
            // Posting to guideLayout delays placement until its pending layout work has run.
            binding.guideLayout.post {
                placeFinger(binding, it)
            }
        }
    }

    private fun placeFinger(binding: LayoutAudioInputGuideBinding, point: Point) {
        binding.guideLayout.onEvent = 2
        val size = 1.dpF()
        binding.guideLayout.setOffset(size, size)

        // 将手势图片放于正确的位置
        val fingerHeight = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, appDisplayMetrics) + 0.5f).toInt()

        // The finger's height is 56dp, rounded to whole pixels. At density 3 that is 168.5, which
        // becomes 168, so a point at y = 900 gives a top margin of 732.
        binding.audioGuideFinger.setMarginTop(point.y - fingerHeight)
        binding.setImageUrl(guideImageUrl)
    }



    override fun getLayoutId(): Int {
        return LayoutIds2.layout_audio_input_guide
    }
}
