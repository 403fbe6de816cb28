/*
 * Shows a guide overlay over a tab, driven by two HomeViewModel LiveData values. showGuide
 * switches the plugin between show and hide. Once the binding exists, guidePoint places a
 * highlight rectangle on the mask, a tooltip box and a cover image relative to that point. The
 * overlay fills the parent ConstraintLayout.
 */
package com.netease.bae.home.impl.plugins

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.widget.IntroMaskView
import com.netease.bae.home.impl.databinding.IntroMaskCoverBinding
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF
import kotlin.math.abs
import unnamed.ActionEvent
import unnamed.LayoutRes4
import unnamed.ViewGroupHolder

/**
 * Anchor引导
 */
class AnchorIntroPlugin(
    val hostActivity: FragmentActivity,
    private val parent: ConstraintLayout
) : PluginBase<IntroMaskCoverBinding, Any>(object : ViewGroupHolder<ConstraintLayout>(parent) {
    /**
     * Adds the overlay to the parent at full width and height, so the mask spans the whole layout.
     */
    override fun attachView(view: View) {
        container.addView(
            view,
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}, hostActivity) {

    // Comes from the activity's ViewModelProvider, so this is the HomeViewModel instance shared by
    // everything scoped to this activity.
    private val viewModel by lazy {
        ViewModelProvider(hostActivity).get(HomeViewModel::class.java)
    }

    init {
        // The activity is the lifecycle owner, so values arrive only while it is active, and each
        // Boolean is routed through onStateChanged.
        viewModel.showGuide.observe(hostActivity) {
            onStateChanged(it)
        }
    }

    private fun onStateChanged(visible: Boolean) {
        if (visible) {
            show(0)
        } else {
            hide(0)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes4.layout_anchor_intro
    }

    override fun show(meta: Any) {
        super.show(meta)
        // Runs on every show, so each true emission of showGuide reports another click event.
        ActionEvent.createClick().report {
            mspm = "26.P13.S43.M000.K169.12608"
        }
    }

    override fun onBindingCreated(binding: IntroMaskCoverBinding) {
        binding.setText("https://p1.baecdn.com/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/1907615479/3b83/2021113101643/anchorintrofinger.webp")

        // Observation of the point starts here, because laying out needs the binding's views.
        viewModel.guidePoint.observe(hostActivity) {
            onAnchorPointChanged(binding, it)
        }
    }

    /**
     * 根据坐标获取主播tab坐标
     */
    private fun onAnchorPointChanged(binding: IntroMaskCoverBinding, point: Point) {
        val guidePoint = point.let {
            // Points with x or y at zero or below, such as an unset Point(0, 0), are dropped and
            // nothing is laid out.
            if (point.x > 0 && point.y > 0) point else null
        }
        guidePoint?.apply {
            val introMaskView = binding.introMask
            // The layout work goes onto the mask view's message queue instead of running inline.
            introMaskView.post {
                layoutIntroViews(binding, this, introMaskView)
            }
        }
    }

    private fun layoutIntroViews(
        binding: IntroMaskCoverBinding,
        guidePoint: Point,
        introMaskView: IntroMaskView
    ) {
        // 对齐tab点击区域
        val width = (DimensionUtils.getScreenWidth(binding.root.context) - 39.dp()) / 4f - 7.dpF()
        val height = 77f
        // Example with a 1080px screen at density 3: width = (1080 - 117) / 4 - 21 = 219.75,
        // guideHeight = 255.75, guideWidth = 255.75 / 64 * 77 ≈ 307.7.
        val guideHeight = width + 12.dp()
        val guideWidth = (guideHeight / 64f) * height
        val y = guidePoint.y - (guideWidth - (width / 64f) * height) / 2f
        // Centres the enlarged rectangle on the point. With the numbers above, x = point.x - 18
        // and y ≈ point.y - 21.6.
        val x = guidePoint.x - (guideHeight - width) / 2
        introMaskView.updateLight(
            x.toFloat(),
            y,
            guideHeight,
            guideWidth,
            16.dpF()
        )

        // 提示文案 tooltip 坐标
        val tooltipTop = y + DimensionUtils.dpToPx(106f)
        val outerLight = x + guideHeight
        val tipAreaWidth = DimensionUtils.dpToPx(226f)
        // abs mirrors the result when the highlight's right edge (x + guideHeight) sits left of
        // the 226dp tip width, so the left margin is never negative.
        val tooltipLeft = abs(outerLight - tipAreaWidth) + 10.dp()

        binding.container.let {
            it.layoutParams = ConstraintLayout.LayoutParams(
                DimensionUtils.dpToPx(226f),
                DimensionUtils.dpToPx(51f)
            ).also { params ->
                params.leftMargin = tooltipLeft.toInt()
                params.leftToLeft = ConstraintSet.PARENT_ID
                params.topToTop = ConstraintSet.PARENT_ID
                params.topMargin = tooltipTop.toInt()
            }
        }

        // 小人 坐标
        val coverTop = guidePoint.y + DimensionUtils.dpToPx(35f)
        // The cover is offset 35dp down and 23dp right from the raw guide point, not from the
        // enlarged rectangle.
        val coverLeft = guidePoint.x + DimensionUtils.dpToPx(23f)
        binding.cover.let {
            it.layoutParams = ConstraintLayout.LayoutParams(
                DimensionUtils.dpToPx(56f),
                DimensionUtils.dpToPx(70f)
            ).also { params ->
                params.topMargin = coverTop
                params.leftToLeft = ConstraintSet.PARENT_ID
                params.topToTop = ConstraintSet.PARENT_ID
                params.leftMargin = coverLeft
            }
        }

        // Both views become visible only after their layout params are set, so they never appear
        // at a stale position.
        binding.container.visibility = View.VISIBLE
        binding.cover.visibility = View.VISIBLE
    }
}
