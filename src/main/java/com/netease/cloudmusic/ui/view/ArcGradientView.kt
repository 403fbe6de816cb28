/*
 * Draws a ring through a SweepRingDrawable installed as the view's background, styled from XML
 * attributes. init must install the drawable before reading attributes, because applyAttributes
 * and setForegroundAlpha both reach it through getArcBackground's cast.
 */
package com.netease.cloudmusic.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.netease.cloudmusic.ui.drawable.SweepRingDrawable
import unnamed.StyleableRes

class ArcGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var arcDrawable: SweepRingDrawable? = null

    init {
        background = SweepRingDrawable()

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ArcGradientView, defStyleAttr, defStyleRes)
            applyAttributes(typedArray)
            typedArray.recycle()
        }
    }

    /**
     * Missing colors default to 0 and a missing stroke width to 1 pixel. getDimension returns
     * pixels already scaled from the XML unit.
     */
    private fun applyAttributes(array: TypedArray) {
        array.run {
            val bgColor = getColor(StyleableRes.ArcGradientView_annulus_bgColor, 0)
            val startColor = getColor(StyleableRes.ArcGradientView_annulus_startColor, 0)
            val endColor = getColor(StyleableRes.ArcGradientView_annulus_endColor, 0)
            val strokeWidth = getDimension(StyleableRes.ArcGradientView_annulus_stokeWidth, 1f)
            getArcBackground().applyConfig(SweepRingDrawable.Config2(strokeWidth, bgColor, startColor, endColor))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        arcDrawable?.run {
            val w = right - left
            val h = bottom - top

            setBounds(0, 0, w, h)
            draw(canvas)
        }
    }

    /**
     * Applies the alpha to the background SweepRingDrawable, the same drawable that init
     * configured.
     */
    fun setForegroundAlpha(alpha: Int) {
        getArcBackground().run {
            setAlpha(alpha)
        }
    }

    /**
     * Throws ClassCastException if the background has since been replaced with a drawable of
     * another type.
     */
    private fun getArcBackground() = background as SweepRingDrawable
}
