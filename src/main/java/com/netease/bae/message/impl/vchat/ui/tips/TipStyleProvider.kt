/*
 * Attaches tip views to the page's root ConstraintLayout, in one of five holder variants that
 * differ only in margins and styling. Each variant builds WRAP_CONTENT params centred horizontally
 * and width-capped by its side margins. It reads the unlock state once at attach time and picks
 * the vertical placement from it. The holder's container then adds the view with those params.
 * BackgroundTipLayout also sets vertical padding and a rounded background on the view before
 * adding it.
 */
package com.netease.bae.message.impl.vchat.ui.tips

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ViewGroupHolder
import unnamed.ViewHost
import unnamed.getAppColor

/**
 * 提示视图容器提供者。
 *
 * 为不同样式的提示创建 [ViewHost] 实例，用于将提示视图附加到根容器中。
 * 各容器通过重写 [ViewGroupHolder.attachView] 来定义各自的布局参数和视觉样式。
 *
 * @param activity 宿主 Activity
 * @param binding 页面的视图绑定
 */
internal class TipStyleProvider(
    private val activity: FragmentActivity,
    private val binding: ActivityVchatBinding
) {

    /**
     * Each call builds a new holder over the binding's root container. Placement is decided later,
     * when attachView runs, not here.
     */
    fun createDefaultTip(): ViewHost = DefaultTipLayout(binding.rootContainer)

    fun createShortTip(): ViewHost = ShortTipLayout(binding.rootContainer)

    fun createBackgroundTip(): ViewHost = BackgroundTipLayout(binding.rootContainer)

    fun createCompactTip(): ViewHost = CompactTipLayout(binding.rootContainer)

    fun createNarrowTip(): ViewHost = NarrowTipLayout(binding.rootContainer)

    /** 根据解锁状态选择底部或顶部定位 */
    class DefaultTipLayout(root: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            val layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // With WRAP_CONTENT width, constrainedWidth caps the tip to the space between the
                // parent edges minus the margins. On a 360dp-wide container with 20dp margins it
                // grows to at most 320dp and wraps beyond that.
                constrainedWidth = true
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID

                marginStart = DimensionUtils.dpToPx(20f)
                marginEnd = DimensionUtils.dpToPx(20f)

                // The unlock state is read once per attach, and a null value counts as locked. A
                // later change does not move a tip that was already added.
                val unlock = VChatViewModel.VChatCompanion.unlockState().value ?: false
                if (unlock) {
                    // Unlocked: bottom is the only vertical constraint, so the tip sits 170dp
                    // above the parent's bottom.
                    bottomMargin = dp(170)
                } else {
                    // Locked: top and bottom are both tied to the parent, so ConstraintLayout
                    // centres the tip, using the default 0.5 bias, in the space from 70dp below
                    // the top down to the bottom.
                    topToTop = PARENT_ID
                    topMargin = DimensionUtils.dpToPx(70f)
                }
            }
            // addView throws if the view already has a parent, so a tip view can be attached again
            // only after it has been removed.
            container.addView(view, layoutParams)
        }
    }

    /** 根据解锁状态选择底部或顶部定位 */
    class ShortTipLayout(root: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            val layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                constrainedWidth = true
                startToStart = PARENT_ID
                bottomToBottom = PARENT_ID
                endToEnd = PARENT_ID

                marginStart = DimensionUtils.dpToPx(20f)
                marginEnd = DimensionUtils.dpToPx(20f)

                val unlock = VChatViewModel.VChatCompanion.unlockState().value ?: false
                if (unlock) {
                    bottomMargin = DimensionUtils.dpToPx(170f)
                } else {
                    topToTop = PARENT_ID
                    // Same as the default layout, except that the locked top offset is 90dp
                    // instead of 70dp.
                    topMargin = dp(90)
                }
            }
            container.addView(view, layoutParams)
        }
    }

    /** 带圆角背景和上下内边距，根据解锁状态选择底部或顶部定位 */
    class BackgroundTipLayout(root: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            val layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                constrainedWidth = true
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID

                val unlock = VChatViewModel.VChatCompanion.unlockState().value ?: false
                if (unlock) {
                    // dp 转 px 并四舍五入
                    bottomMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384f, appDisplayMetrics) + 0.5f).toInt()
                } else {
                    topToTop = PARENT_ID
                    topMargin = DimensionUtils.dpToPx(70f)
                }
                marginStart = DimensionUtils.dpToPx(20f)
                marginEnd = DimensionUtils.dpToPx(20f)
            }
            with(view) {
                val verticalPadding = 14f
                // Left and right padding become 0, replacing any horizontal padding the view had.
                // The 14dp vertical padding rounds the same way, so at density 2.75 it becomes
                // 38.5 + 0.5, stored as 39px.
                setPadding(
                    0,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalPadding, appDisplayMetrics) + 0.5f).toInt(),
                    0,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalPadding, appDisplayMetrics) + 0.5f).toInt()
                )
                // Replaces any existing background with a solid-colour drawable whose four corners
                // are all rounded by 8.
                background = GradientBuilder.solid(getAppColor(ColorRes2.colorGroupBAlpha75))
                    .withCorner(CornerRadius.Corners.all(8f))
                    .build()
            }
            container.addView(view, layoutParams)
        }
    }

    /** 根据解锁状态选择底部或顶部定位 */
    class CompactTipLayout(root: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            val layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                constrainedWidth = true
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID

                marginStart = DimensionUtils.dpToPx(20f)
                marginEnd = DimensionUtils.dpToPx(20f)

                val unlock = VChatViewModel.VChatCompanion.unlockState().value ?: false
                if (unlock) {
                    // Both unlock states produce the same params as DefaultTipLayout.
                    bottomMargin = dp(170)
                } else {
                    topToTop = PARENT_ID
                    topMargin = DimensionUtils.dpToPx(70f)
                }
            }
            container.addView(view, layoutParams)
        }
    }

    /** 左右边距较大，根据解锁状态选择底部或顶部定位 */
    class NarrowTipLayout(root: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            val layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = PARENT_ID
                bottomToBottom = PARENT_ID
                endToEnd = PARENT_ID
                constrainedWidth = true

                // The 35dp side margins lower the width cap, so on a 360dp-wide container the tip
                // is at most 290dp wide.
                marginStart = dp(35)
                marginEnd = dp(35)

                val unlock = VChatViewModel.VChatCompanion.unlockState().value ?: false
                if (unlock) {
                    bottomMargin = dp(170)
                } else {
                    topMargin = dp(90)
                    topToTop = PARENT_ID
                }
            }
            container.addView(view, layoutParams)
        }
    }
}
