/*
 * Draws text with a 30-degree diagonal gradient inside an optional rounded gradient border or
 * filled shape. It falls back to plain TextView drawing when drawNormal is set or before the
 * content width is known. layoutBorder runs on every size change and after each setter: it works
 * out the content width, the border gradient and the text baseline, then calls updateTextGradient.
 * That method measures the text and builds the text shader on gradientPaint. A text change only
 * sets a flag, so the text shader is rebuilt lazily in onDraw. Text is drawn centered and bold
 * with gradientPaint, while the TextView's own paint is used only for measuring.
 */
package com.netease.cloudmusic.ui.textview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.pressStateScaleAndAlpha
import kotlin.math.tan
import unnamed.StyleableRes

@SuppressLint("IllegalNamingError")
open class RainbowTextView : AppCompatTextView {
    /**
     * The start point lies below the vertical center and the end point above it, so the text
     * gradient rises from left to right.
     */
    private var gradientStartY = 0f
    private var gradientEndY = 0f

    private var textBaselineY = 0f
    private var textChanged = false
    /**
     * When true, onDraw hands everything to the base TextView.
     */
    private var drawNormal = false
    private var drawFill = false
    /**
     * When true, text is drawn with gradientPaint without a shader, so no text gradient shows.
     */
    private var drawNormalText = false

    private var borderSet = false
    var borderWidth = 0f
        private set
    private var radius = 0f
    private var contentWidth = 0
    private var borderGradient: LinearGradient? = null
    private var textGradient: LinearGradient? = null
    private var gradientOffset = 0f
    private var textWidth = 0

    //矩形的一个角的宽
    private var cornerRadius = 0f
    //倾斜30度的三角形的高
    private var slantHeight = 0f
    //文字开始显示的位置
    private var textStartX = 0f
    protected val gradientColors = intArrayOf(Color.parseColor("#ffff5151"), Color.parseColor("#ffee6cff"), Color.parseColor("#ff1fe2ff")) //border color
    protected val gradientFillColors = intArrayOf(Color.parseColor("#ffff3131"), Color.parseColor("#ffe05fff"), Color.parseColor("#ff52a4ff")) //fill color

    protected val textGradientColors = intArrayOf(Color.parseColor("#ffff51b0"), Color.parseColor("#ffd370ff"), Color.parseColor("#ff51a0ff")) //text color

    //是否显示边框
    private var drawBorder = true
    private var clickAnimate = true
    open var borderColors = gradientColors
    open var textColors = textGradientColors
    /**
     * Draws the text in custom mode. The border is drawn by borderPaint.
     */
    private var gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Lazy rects are created on first draw and reused afterwards, so onDraw allocates nothing per
     * frame.
     */
    private val cachedRectSupplier: Lazy<Rect> = lazy { Rect() }
    private val cachedRectFSupplier : Lazy<RectF> = lazy {RectF()}
    private val mRect get() = cachedRectSupplier.value

    private val mRectf get() = cachedRectFSupplier.value

    private var textBounds = Rect()

    private fun updateTextGradient() {
        val measuredHeight = height - paddingTop - paddingBottom
        paint.getTextBounds(text.toString(), 0, text.toString().length, textBounds)
        textWidth = textBounds.right - textBounds.left
        // tan 30° is about 0.577, so a text width of 100 gives a slant height of about 57.7. With
        // a content height of 40, the gradient runs from y 48.9 to y -8.9.
        slantHeight = (textWidth.toDouble() * tan(Math.toRadians(30.0))).toFloat()
        // Integer division happens before the conversion. A content width of 200 and text width of
        // 100 give 50, and a difference of 101 gives 50 too.
        textStartX = ((contentWidth - textWidth) / 2).toFloat()
        gradientStartY = measuredHeight / 2f + slantHeight / 2
        gradientEndY = measuredHeight / 2f - slantHeight / 2
        textGradient = LinearGradient(textStartX, gradientStartY, textStartX + textWidth, gradientEndY, textColors, null, Shader.TileMode.CLAMP)
        // Until the width is known, the gradient is built but not applied to the paint.
        if (contentWidth > 0) {
            gradientPaint.shader = if (drawNormalText) null else textGradient
            gradientPaint.textSize = paint.textSize
        }
        textChanged = false
    }

    /**
     * The parameter height and the local width shadow the view's properties, and x is the content
     * height.
     */
    private fun layoutBorder(height: Int) {
        val width = width - paddingLeft - paddingRight
        val x = height - paddingTop - paddingBottom
        contentWidth = width
        // This stretches the border gradient so it rises at 30 degrees across the content. For a
        // width of 200 and x of 40: 200 × 0.577 = 115.5, and (115.5 − 40) / 2 ≈ 37.7, so the
        // vertical span is 115.5.
        gradientOffset = ((width.toDouble() * tan(Math.toRadians(30.0)) - x) / 2).toFloat()
        borderGradient = LinearGradient(
                paddingLeft + 0.0f,
            x + gradientOffset + paddingTop,
            paddingLeft + contentWidth.toFloat(),
            paddingTop - gradientOffset,
            borderColors,
                null,
                Shader.TileMode.CLAMP
        )
        val centerY = (height / 2).toFloat()
        // fontMetrics.top is negative and bottom positive, so this centers the glyph box. With
        // height 60, top −30 and bottom 8: 30 + 15 − 4 = 41.
        textBaselineY = centerY - paint.fontMetrics.top / 2 - paint.fontMetrics.bottom / 2
        updateTextGradient()
    }

    private fun readAttributes(set: AttributeSet?) {
        val array = context.obtainStyledAttributes(
                set, StyleableRes.RainbowTextView, 0, 0)
        drawBorder = array.getBoolean(StyleableRes.RainbowTextView_rainbowShowBorder, true)
        drawNormal = array.getBoolean(StyleableRes.RainbowTextView_rainbowDrawNormal, false)
        radius = array.getDimension(StyleableRes.RainbowTextView_rainbowRadius, 0f)
        // The border defaults to 1 dp when the attribute is absent.
        borderWidth = array.getDimension(StyleableRes.RainbowTextView_rainbowBorderWidth, DimensionUtils.dpToPx(1f).toFloat())
        gradientPaint.textAlign = Paint.Align.CENTER
        gradientPaint.typeface = Typeface.DEFAULT_BOLD
        gradientPaint.textSize = paint.textSize
        paint.typeface = Typeface.DEFAULT_BOLD
        if (array.getBoolean(StyleableRes.RainbowTextView_rainbowIsDrawFill, false)) {
            // This also swaps in the fill palette and white text, and runs refreshLayout while the
            // view still has no size.
            setDrawFill(true)
        }

        array.recycle()
    }

    private fun refreshLayout() {
        layoutBorder(height)
        invalidate()
    }

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (clickAnimate) {
            // This is applied on each attach while clickAnimate is true, so setClickAnimate only
            // affects later attaches.
            pressStateScaleAndAlpha()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (contentWidth > 0 && !drawNormal) {
            canvas.save()
            if (drawBorder) {
                borderPaint.style = if (drawFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
                borderPaint.strokeWidth = borderWidth
                borderPaint.shader = borderGradient
                // The stroke is centered on the rect's edge, so insetting by half the stroke width
                // plus the padding keeps the whole stroke inside the content.
                canvas.getClipBounds(mRect)
                mRectf.set(mRect)
                mRectf.left += borderWidth / 2 + paddingLeft
                mRectf.top += borderWidth / 2 + paddingTop
                mRectf.right -= borderWidth / 2 + paddingRight
                mRectf.bottom -= borderWidth / 2 + paddingBottom
                // A positive radius attribute takes precedence over the height-based default.
                cornerRadius = if (radius > 0) radius else DimensionUtils.dpToPx(height / 2f).toFloat()
                // The square test uses the clip rect, not the padded rect.
                if (mRect.width() == mRect.height()) {
                    //如果view是正方形，则用drawCircle画圆角比较好，对darwRoundRect进行了优化
                    canvas.drawCircle(mRectf.centerX(), mRectf.centerY(), mRectf.width() * 0.5f, borderPaint)
                } else {
                    canvas.drawRoundRect(mRectf, cornerRadius, cornerRadius, borderPaint)
                }
            }
            if (textChanged) {
                updateTextGradient()
            }
            // gradientPaint is center-aligned, so x is half the full view width, that is, the
            // content width plus both paddings.
            canvas.drawText(text.toString(), (contentWidth + paddingLeft + paddingRight).toFloat() / 2, textBaselineY, gradientPaint)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBorder(h)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Only the flag is set. The text shader is rebuilt at the next custom draw.
        textChanged = true
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // may be called from the super constructor before the paint is created
        gradientPaint?.apply {
            textSize = paint.textSize
        }
    }

    fun setBorder(colors: IntArray) {
        // When drawBorder is false, the call is ignored, so the colors stay unchanged.
        if (drawBorder) {
            borderColors = colors
            borderSet = true
            refreshLayout()
        }
    }

    fun setDrawFill(drawFill: Boolean) {
        this.drawFill = drawFill
        // Whatever the argument, the border switches to the fill palette and the text to white.
        borderColors = gradientFillColors
        textColors = intArrayOf(Color.WHITE ,Color.WHITE)
        refreshLayout()
    }

    fun setDrawNormal(drawNormal: Boolean) {
        this.drawNormal = drawNormal
        refreshLayout()
    }

    fun setDrawNormalText(drawNormalText: Boolean) {
        this.drawNormalText = drawNormalText
        // The shader is set immediately; refreshLayout applies the same choice again once the
        // width is known.
        gradientPaint.shader = if (drawNormalText) null else textGradient
        refreshLayout()
    }

    fun setTextGradientColors(colors: IntArray) {
        textColors = colors
        refreshLayout()
    }

    fun setTextPaintAlpha(alpha: Int) {
        // Only the text paint's alpha changes; the border keeps its own paint.
        gradientPaint.alpha = alpha
        refreshLayout()
    }

    fun setClickAnimate(clickAnimate: Boolean) {
        this.clickAnimate = clickAnimate
    }

    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(typeface)
        // may be called from the super constructor before the paint is created
        gradientPaint?.apply {
            this.typeface = paint.typeface
        }
    }

    fun setDrawBorder(drawBorder: Boolean) {
        // No redraw is requested, so the change shows at the next draw.
        this.drawBorder = drawBorder
    }
}
