/*
 * Draws a pill: a rounded rectangle filled with one horizontal two-color gradient and outlined 1dp
 * wide with another. Both gradients span x from 0 to 1, and onBoundsChange stretches them to the
 * bounds width through one shared matrix before attaching them to the paints, so bounds must be
 * set before drawing. fromNotice takes the four colors from a notice's color strings and mirrors
 * them for right-to-left layouts.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.utils.DimensionUtils

/**
 * 目前只支持水平渐变
 */
class GradientPillDrawable(
    @ColorInt fillStartColor: Int,
    @ColorInt fillEndColor: Int,
    @ColorInt strokeStartColor: Int,
    @ColorInt strokeEndColor: Int
) : Drawable() {

    /**
     * A negative value means unset, and draw then uses half the height, e.g. radius 20 for a 40px
     * pill, which gives fully round ends.
     */
    private var cornerRadius: Float = -1f
    private var padding: Rect? = null
    private val strokeWidth = DimensionUtils.dpToPxF(1f)

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val fillGradient: LinearGradient = LinearGradient(
        0f, 0f,
        1f, 0f,
        fillStartColor, fillEndColor,
        Shader.TileMode.CLAMP
    )

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientPillDrawable.strokeWidth
    }

    private val strokeGradient: LinearGradient = LinearGradient(
        0f, 0f,
        1f, 0f,
        strokeStartColor, strokeEndColor,
        Shader.TileMode.CLAMP
    )

    private val gradientMatrix = Matrix()


    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        // The stroke is centered on its path, so insetting by half its width keeps it inside the
        // bounds: a 3px stroke is inset 1.5px.
        val sw = strokeWidth / 2
        val radius = if (cornerRadius >= 0) cornerRadius else height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, fillPaint)
        canvas.drawRoundRect(
            sw,
            sw,
            width.toFloat() - sw,
            height.toFloat() - sw,
            radius,
            radius,
            strokePaint
        )
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    /**
     * When padding is set, copies it into the out rect and returns true; otherwise defers to
     * Drawable.
     */
    override fun getPadding(padding: Rect): Boolean {
        return this.padding?.also {
            padding.set(it)
        } != null || super.getPadding(padding)
    }

    override fun onBoundsChange(bounds: Rect) {
        // Maps the unit gradient onto x from left to left plus width; y stays unscaled because the
        // gradient varies only horizontally.
        gradientMatrix.setScale(bounds.width().toFloat(), 1f)
        gradientMatrix.postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
        fillGradient.setLocalMatrix(gradientMatrix)
        strokeGradient.setLocalMatrix(gradientMatrix)
        fillPaint.shader = fillGradient
        strokePaint.shader = strokeGradient
    }

    companion object {

        fun fromNotice(context: Context, notice: Notice): GradientPillDrawable {
            val bgColor: List<String>? = notice.bgColor
            val borderColor: List<String>? = notice.borderColor

            // The defaults give a solid theme-colored fill and stroke colors of 0, which is fully
            // transparent.
            @ColorInt var startColor = context.resources.getColor(ColorResources4.theme_100)
            @ColorInt var endColor = startColor
            @ColorInt var strokeStartColor = 0
            @ColorInt var strokeEndColor = 0

            // Each list needs at least two entries, and only the first two are used. parseColor
            // throws on bad text and is caught here. If bgColor[0] parses but bgColor[1] fails,
            // the start color keeps the parsed value, the end stays the theme color, and the
            // border is left unparsed.
            try {
                if (bgColor != null && bgColor.isNotEmpty() && bgColor.size > 1) {
                    startColor = Color.parseColor(bgColor[0])
                    endColor = Color.parseColor(bgColor[1])
                }

                if (borderColor != null && borderColor.isNotEmpty() && borderColor.size > 1) {
                    strokeStartColor = Color.parseColor(borderColor[0])
                    strokeEndColor = Color.parseColor(borderColor[1])
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }


            // Right-to-left layouts swap start and end, so the first listed color sits at the
            // right edge.
            return if (RtlUtils.isRtl()) {
                GradientPillDrawable(
                    endColor, startColor, strokeEndColor, strokeStartColor
                )
            } else {
                GradientPillDrawable(
                    startColor, endColor, strokeStartColor, strokeEndColor
                )
            }
        }
    }
}
