/*
 * Erases the top cover in a circle that grows from the view's centre: the animated value is the
 * circle's radius, and a radial gradient under DST_OUT erases fully up to 0.8 × (radius − 50) and
 * fades out at radius − 50.
 */
package com.netease.play.ui.cover

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import kotlin.math.sqrt

class RadialDynamicAudioCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseDynamicAudioCoverView(context, attrs, defStyle) {

    private val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private var endColor = 0
    private val color = Color.BLACK
    /**
     * A unit-radius gradient at the origin, opaque black up to 0.8 and then fading to transparent;
     * the matrix scales and moves it on each frame.
     */
    private val gradient: RadialGradient = RadialGradient(
        0f, 0f, 1f, intArrayOf(color, color, endColor), floatArrayOf(0f, 0.8f, 1f), Shader.TileMode.CLAMP
    )
    private val gradientMatrix = Matrix()
    private var radius = 1f

    override fun updateAnimatorRange() {
        val targetWidth = sqrt(
            viewWidth.toDouble() * viewWidth + viewHeight.toDouble() * viewHeight
        ).toInt()
        val animator = getCoverAnimator()
        // Ends 150 beyond the diagonal so the fully erased core reaches the corners; for example,
        // 300x400 has diagonal 500 and ends at 650, giving a solid core of 0.8 × 600 = 480, well
        // past the half-diagonal of 250.
        animator.setIntValues(50, targetWidth + 150)
    }

    override fun drawCover(canvas: Canvas) {
        // The range starts at 50 and reset sets 1, so no circle is drawn at the start or after a
        // reset.
        if (radius > 50f) {
            paint.xfermode = xfermode
            gradientMatrix.reset()
            // The gradient's radius trails the circle by 50; beyond it CLAMP gives transparent, so
            // the circle's outer ring erases nothing.
            gradientMatrix.preScale(radius - 50f, radius - 50f)
            gradientMatrix.postTranslate(viewWidth / 2f, viewHeight / 2f)
            gradient.setLocalMatrix(gradientMatrix)
            paint.shader = gradient
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint)
        }
    }

    override fun resetCover() {
        this.radius = 1f
    }

    override fun setCoverProgress(progress: Int) {
        this.radius = progress.toFloat()
    }
}
