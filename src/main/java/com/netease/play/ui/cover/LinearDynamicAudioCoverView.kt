/*
 * Wipes the top cover away from left to right: the animated value is the right edge of a rectangle
 * painted with DST_OUT, so the top layer disappears behind a 50 px soft edge and the bottom cover
 * shows through. Each layer's title and subtitle are drawn as text, with one cached StaticLayout
 * per slot that is rebuilt only when its text changes.
 */
package com.netease.play.ui.cover

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import unnamed.DynamicCover
import unnamed.TxtDecoration

class LinearDynamicAudioCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseDynamicAudioCoverView(context, attrs, defStyle) {

    /**
     * DST_OUT removes destination pixels in proportion to the source alpha, so opaque black erases
     * fully and transparent leaves the top cover intact.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    /**
     * 0 is fully transparent, the colour the gradient fades to.
     */
    private var endColor = 0
    private val color = Color.BLACK
    /**
     * A 50 px ramp from black to transparent; CLAMP keeps pixels left of it black and pixels right
     * of it transparent, so moving the ramp sets where the wipe's soft edge sits.
     */
    private val gradient = LinearGradient(0f, 0f, 50f, 0f, color, endColor, Shader.TileMode.CLAMP)
    private val gradientMatrix = Matrix()
    private val clipRect = Rect(0, 0, 0, 0)

    override fun updateAnimatorRange() {
        val animator = getCoverAnimator()
        // The extra 50 lets the soft edge travel past the right border; for example, width 300
        // ends at 350 with the ramp over 300..350, so every visible pixel is fully erased at the
        // end.
        animator.setIntValues(0, viewWidth + 50)
    }

    private val decoratePaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
        }
    }

    /**
     * The title uses slot 0 and the subtitle uses 2; any non-zero index selects the secondary
     * layout.
     */
    private fun drawDecorations(item: DynamicCover?, canvas: Canvas) {
        item?.title?.run {
            drawDecorateText(
                this,
                canvas,
                0
            )
        }
        item?.subTitle?.run {
            drawDecorateText(
                this,
                canvas,
                2
            )
        }
    }
    /**
     * Cached layouts shared by both layers; when the two layers carry different texts, a slot is
     * rebuilt on each call.
     */
    private var primaryLayout: StaticLayout? = null
    private var secondaryLayout: StaticLayout? = null

    private fun drawDecorateText(decorate: TxtDecoration, canvas: Canvas, layoutIndex: Int) {
        // The paint is configured from scratch on every call because it is reset at the end.
        decoratePaint.color = context.resources.getColor(decorate.textColorRes)
        decoratePaint.textSize = decorate.textSize.toFloat()
        decoratePaint.isAntiAlias = true
        val typeface =
            if (decorate.isFontBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        decoratePaint.typeface = typeface
        val staticLayout: StaticLayout? = getDecorateLayout(decorate, decoratePaint, layoutIndex)
        canvas.save()
        // Margins position the layout relative to the view's top-left corner.
        canvas.translate(decorate.marginStart.toFloat(), decorate.marginTop.toFloat())
        staticLayout?.draw(canvas)
        canvas.restore()
        decoratePaint.reset()
    }

    private fun getDecorateLayout(
        decorate: TxtDecoration,
        paint: TextPaint,
        layoutIndex: Int
    ): StaticLayout? {
        // The cache is keyed on text only, so a change in size, margins or max lines with the same
        // text reuses the old layout.
        var layout: StaticLayout?
        if (layoutIndex == 0) {
            if (primaryLayout != null) {
                val last: CharSequence? = primaryLayout!!.text
                if (last != null && last != decorate.text) {
                    primaryLayout = null
                    primaryLayout = createDecorateLayout(decorate, paint)
                }
            } else {
                primaryLayout = null
                primaryLayout = createDecorateLayout(decorate, paint)
            }
            layout = primaryLayout
        } else {
            if (secondaryLayout != null) {
                val last: CharSequence? = secondaryLayout!!.text
                if (last != null && last != decorate.text) {
                    secondaryLayout = null
                    secondaryLayout = createDecorateLayout(decorate, paint)
                }
            } else {
                secondaryLayout = null
                secondaryLayout = createDecorateLayout(decorate, paint)
            }
            layout = secondaryLayout
        }
        return layout
    }

    private fun createDecorateLayout(decorate: TxtDecoration, paint: TextPaint): StaticLayout? {
        // Width left after both margins, for example 300 - 16 - 16 = 268; a negative width returns
        // null and the text is skipped, while a width of zero still builds a layout.
        val layoutWidth = (viewWidth - decorate.marginStart - decorate.marginEnd).toInt()
        if (layoutWidth < 0) {
            return null
        }
        // Text that runs past maxLines is cut with an ellipsis at the end.
        return StaticLayout.Builder.obtain(decorate.text, 0, decorate.text.length, paint, layoutWidth)
            .setMaxLines(decorate.maxLines).setEllipsize(TextUtils.TruncateAt.END).build()
    }

    override fun drawCover(canvas: Canvas) {
        paint.xfermode = xfermode
        gradientMatrix.reset()
        // Moves the ramp so it ends at the rectangle's right edge; for example, progress 200 puts
        // it over 150..200, and everything left of 150 is fully erased.
        gradientMatrix.setTranslate(clipRect.right - 50f, 0f)
        gradient.setLocalMatrix(gradientMatrix)
        paint.shader = gradient
        // Only pixels inside clipRect are touched, so nothing beyond the current progress is
        // erased.
        canvas.drawRect(clipRect, paint)
    }

    override fun drawSecondDecor(item: DynamicCover?, canvas: Canvas) {
        super.drawSecondDecor(item, canvas)
        drawDecorations(item, canvas)
    }

    override fun drawFirstDecor(item: DynamicCover?, canvas: Canvas) {
        super.drawFirstDecor(item, canvas)
        drawDecorations(item, canvas)
    }

    override fun resetCover() {
        // An empty rectangle draws nothing, leaving the top cover whole.
        clipRect.set(0, 0, 0, 0)
    }

    override fun setCoverProgress(progress: Int) {
        // The rectangle spans the full height from the left edge to the current progress.
        clipRect.set(0, 0, progress, viewHeight)
    }
}
