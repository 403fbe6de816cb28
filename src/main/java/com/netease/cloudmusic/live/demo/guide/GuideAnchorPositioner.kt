/*
 * Places a guide tip next to an on-screen anchor by tying the tip to two parent edges of the
 * ConstraintLayout. The margins come from the anchor's screen location, the container's and
 * anchor's measured sizes, and the guide's gravity and offsets. It then cuts a highlight in the
 * controller's guide mask around the anchor. Both views must already be measured, since only
 * measured sizes are read. RoomGuideController builds one per shown guide and hands it to a tip
 * plugin as its holder.
 */
package com.netease.cloudmusic.live.demo.guide

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ColorResources4
import unnamed.RtlUtils
import unnamed.ViewGroupHolder

/**
 * An implementation to position given [view] as
 * close as possible to the [anchor], using the
 * [ConstraintLayout] LayoutParams.
 *
 * [spacing] argument is an interval between the two views
 *
 * See [ViewGroupHolder]
 */
internal class GuideAnchorPositioner(
    private val guide: Guide,
    private val location: IntArray,
    private val anchor: View,
    private val spacing: Int,
    private val controller: RoomGuideController,
    layout: ConstraintLayout
) : ViewGroupHolder<ConstraintLayout>(layout) {
    override fun attachView(view: View) {
        val groupHeight = container.measuredHeight
        val groupWidth = container.measuredWidth
        // The view must already carry ConstraintLayout.LayoutParams, or this cast throws.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        val av = anchor
        when (guide.gravity) {
            // Gravity 1 puts the tip above the anchor, with its right edge at the anchor's right
            // edge plus spacing. For example, width 1080, x 800, anchor 100, spacing 15 and no
            // offset give a rightMargin of 165, so the right edge sits at 915.
            1 -> {
                with(lp) {
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    if (RtlUtils.isRtl()) {
                        // In RTL the anchor width is replaced by the anchor width minus a fixed
                        // 222dp (converted to pixels and rounded), and that difference is added
                        // rather than subtracted.
                        rightMargin = groupWidth - location[0] + (av.measuredWidth - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 222f, appDisplayMetrics) + 0.5f).toInt()) - spacing + guide.offsetX
                    } else {
                        rightMargin = groupWidth - location[0] - av.measuredWidth - spacing + guide.offsetX
                    }
                    bottomMargin = groupHeight - location[1] + spacing + guide.offsetY
                }
            }
            // Gravity 2 puts the tip below the anchor, using the same right-edge alignment as
            // gravity 1.
            2 -> {
                with(lp) {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = location[1] + av.measuredHeight + spacing + guide.offsetY
                    if (RtlUtils.isRtl()) {
                        rightMargin = groupWidth - location[0] + (av.measuredWidth - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 222f, appDisplayMetrics) + 0.5f).toInt()) - spacing + guide.offsetX
                    } else {
                        rightMargin = groupWidth - location[0] - av.measuredWidth - spacing + guide.offsetX
                    }
                }
            }
            else -> {
                // Every other gravity puts the tip below the anchor, with its left edge spacing
                // before the anchor's left edge.
                with(lp) {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    if (RtlUtils.isRtl()) {
                        leftMargin = location[0] + (av.measuredWidth - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 222f, appDisplayMetrics) + 0.5f).toInt()) - spacing + guide.offsetX
                    } else {
                        leftMargin = location[0] - spacing + guide.offsetX
                    }
                    topMargin = location[1] + av.measuredHeight + spacing + guide.offsetY
                }
            }
        }
        container.addView(view, lp)
        // The highlight covers the anchor plus spacing on every side and uses the same screen
        // coordinates as the margins.
        val maskWidth = av.measuredWidth + spacing.times(2).toFloat()
        val maskHeight = av.measuredHeight + spacing.times(2).toFloat()
        controller.binding.guideMask.background = controller.binding.guideMask.context.getDrawable(ColorResources4.black_30)
        // Without a maskRadius, the radius is half the highlight height, which gives a pill shape.
        controller.binding.guideMask.updateLight(
            (location[0] - spacing).toFloat(),
            (location[1] - spacing).toFloat(),
            maskWidth,
            maskHeight,
            guide.maskRadius?.toFloat() ?: maskHeight / 2
        )
    }
}
