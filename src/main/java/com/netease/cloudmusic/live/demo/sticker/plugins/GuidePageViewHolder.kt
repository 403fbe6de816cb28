/*
 * Holder for one guide page. bind hands the model to data binding and reports root clicks with the
 * page position. For a positive point, it places the mask light and pointer views around that
 * point once the mask view has run its posted task. All margins are fixed dp offsets from the
 * point, and on screens no taller than 640dp the preview shrinks.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.widget.IntroMaskView
import com.netease.cloudmusic.live.demo.databinding.EmoticonGuideBinding
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.cloudmusic.utils.setMarginStart
import com.netease.cloudmusic.utils.setMarginTop

class GuidePageViewHolder(itemBinding: EmoticonGuideBinding, private val click: ((Int) -> Unit)?) :
    RecyclerView.ViewHolder(itemBinding.root) {

    private val binding = itemBinding

    private fun onRootClick(position: Int, view: View) {
        click?.invoke(position)
    }

    private fun applyMaskPosition(position: Point, view: IntroMaskView) {
        // Example at density 1: point (100, 300) gives guide (96, 296), used for both the light
        // position and the circle margins.
        val guideY = position.y - dp(4)
        val guideX = position.x - dp(4)

        // A guide coordinate of exactly 0 is replaced by 1dp.
        view.moveLight(
            if (guideX == 0) dpF(1) else guideX.toFloat(),
            if (guideY == 0) dpF(1) else guideY.toFloat()
        )

        binding.maskCircleView.setMarginStart(guideX)
        binding.maskCircleView.setMarginTop(guideY)

        // The shape, line and hand sit at fixed offsets right of and below the point; the line's
        // bottom margin is always 53dp.
        binding.shape.setMarginStart(position.x + dp(20))
        binding.line.setMarginStart(position.x + dp(27))
        binding.line.setMarginBottom(dp(53))
        binding.hand.setMarginStart(position.x + dp(32))
        binding.hand.setMarginTop(position.y + dp(46))

        // shrink the preview on screens no taller than 640dp
        if (DimensionUtils.getScreenHeight(view.context) <= (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                640F,
                appDisplayMetrics
            ) + 0.5f).toInt()
        ) {
            val params: ViewGroup.LayoutParams = binding.preview.layoutParams
            // The +0.5f rounds to the nearest pixel: at density 2.625, 200dp gives 525px and 266dp
            // gives 698.25 + 0.5, truncated to 698px. The params object is changed in place.
            params.width = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200f,
                appDisplayMetrics
            ) + 0.5f).toInt()
            params.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                266F,
                appDisplayMetrics
            ) + 0.5f).toInt()

            binding.topIconContainer.setMarginTop(dp(25))
        }
    }

    fun bind(emotionGuide: EmotionGuide, position: Int) {
        // Only a point with both coordinates above 0 is applied; otherwise the views keep their
        // layout positions.
        emotionGuide.point.takeIf { it.x > 0 && it.y > 0 }?.let { point ->
            binding.maskView.apply {
                // Posting runs the placement on a later pass of the main thread, after the binding
                // and layout request below.
                post {
                    applyMaskPosition(point, this)
                }
            }
        }
        binding.guide = emotionGuide
        binding.root.setOnClickListener { onRootClick(position, it) }
        // Applies the guide now rather than on the next frame, so a recycled holder does not
        // briefly show the previous page.
        binding.executePendingBindings()
        binding.root.requestLayout()
    }

}
