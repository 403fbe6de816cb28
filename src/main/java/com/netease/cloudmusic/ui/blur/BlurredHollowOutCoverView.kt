/*
 * Covers a target view, set by setBlurredView, with a blurred and tinted copy of it and a sharp
 * window onto it. onDraw has prepareBuffers make a one-fifth-size bitmap and a full-size bitmap
 * from the target's size. It then draws the small copy blurred and scaled back up, composites the
 * full copy only inside a rounded rectangle, and draws corner marks and faint edge lines around
 * that window. The target is aligned by subtracting View.x and y, which are parent coordinates, so
 * the offsets are relative positions when both views share a parent.
 */
package com.netease.cloudmusic.ui.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import unnamed.BlurredBackgroundDrawable

/**
 * 镂空蒙版，可模糊模糊图图
 */
class BlurredHollowOutCoverView : View {

    /**
     * SCALE_TIMES is both how far the blur buffer is shrunk and how much it is zoomed when drawn
     * back. The mark color needs toInt because that hex literal exceeds Int.MAX_VALUE and is typed
     * Long.
     */
    companion object {

        /**
         * 缩放的倍数
         */
        private const val SCALE_TIMES = 5

        /**
         * 半透黑蒙版
         */
        private const val SEMI_TRANSPARENT_BLACK_MASK_COLOR = 0x1A000000

        /**
         * 角标线颜色
         */
        private const val END_CORNER_LINE_ALPHA = 0xcdffffff.toInt()

    }

    /**
     * 蒙版画笔
     */
    private val overlayPaint = Paint().apply { color = SEMI_TRANSPARENT_BLACK_MASK_COLOR }

    /**
     * 被模糊的视图
     */
    private var blurredView: View? = null

    /**
     * 绘制位图的画笔
     */
    private var bitmapPaint = Paint()

    /**
     * 遮罩的画笔
     */
    private var srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    /**
     * 缩小的画布
     */
    private var smallCanvas: Canvas? = null

    /**
     * 缩小的位图
     */
    private var smallBitmap: Bitmap? = null

    /**
     * 完整画布
     */
    private var fullCanvas: Canvas? = null

    /**
     * 完整位图
     */
    private var fullBitmap: Bitmap? = null

    /**
     * 角标边框的画笔
     */
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.SQUARE
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Cuts out the part of the target snapshot that lies under this view. A positive offset of
     * this view from the target becomes left or top. A negative offset moves into right or bottom
     * and shrinks the crop instead. For example, this.x 0 and target x 30 give left 0 and right
     * 30, so the crop is width - 30 wide.
     */
    private fun cropBitmap(bitmap: Bitmap): Bitmap {
        var left: Float
        var right: Float
        var top: Float
        var bottom: Float
        var croppedBitmap = bitmap

        blurredView?.let { view ->
            left = x - view.x
            if (left < 0f) {
                right = -left
                left = 0f
            } else {
                right = 0f
            }
            top = y - view.y
            if (top < 0f) {
                bottom = -top
                top = 0f
            } else {
                bottom = 0f
            }

            // createBitmap throws when the rectangle falls outside the source, so an overhanging
            // crop is returned uncropped. For example, top 50 with height 1000 needs a snapshot of
            // at least 1050 rows.
            if (top + height - bottom > croppedBitmap.height || left + width - right > croppedBitmap.width) {
                return croppedBitmap
            }
            if (croppedBitmap.isRecycled) {
                return croppedBitmap
            }

            croppedBitmap = Bitmap.createBitmap(
                croppedBitmap,
                left.toInt(),
                top.toInt(),
                (width - right).toInt(),
                (height - bottom).toInt()
            )
            val canvas = Canvas(croppedBitmap)
            val scaleX = width - 0f
            val scaleY = height - 0f
            canvas.save()
            canvas.translate(x - x, y - y)
            canvas.drawRect(right, bottom, scaleX, scaleY, clearPaint)
            canvas.restore()
        }
        return croppedBitmap
    }

    /**
     * 绘制被模糊的背景
     */
    private fun drawBlurredBackground(canvas: Canvas) {
        blurredView?.run {
            // Inside run the receiver is the target, so background and draw refer to the target's,
            // not this view's. Only a ColorDrawable background yields a fill color.
            val bgColor = if (background == null) {
                Color.TRANSPARENT
            } else if (background is ColorDrawable) {
                (background as ColorDrawable).color
            } else {
                Color.TRANSPARENT
            }
            // Erasing drops the previous frame. The 1/5 scale on smallCanvas fits a 1000x1000
            // target into 200x200.
            smallBitmap?.eraseColor(bgColor)
            draw(smallCanvas)
        }
        smallBitmap?.run {
            val blurredBitmap =
                BlurredBackgroundDrawable.StackBlur.blur(this)
            canvas.save()
            canvas.translate(blurredView!!.x - x, blurredView!!.y - y)
            canvas.scale(SCALE_TIMES.toFloat(), SCALE_TIMES.toFloat())
            canvas.drawBitmap(blurredBitmap, 0f, 0f, null)
            // drawColor ignores the translate and scale and fills the whole clip, so the tint
            // covers all of this view, not only the bitmap.
            canvas.drawColor(SEMI_TRANSPARENT_BLACK_MASK_COLOR)
            canvas.restore()
        }
    }

    /**
     * 绘制角标
     */
    private fun drawCornerMarks(canvas: Canvas) {
        // Sizes follow width. At 1000x1000 the stroke is 8 and markSize is 48, and the base mark's
        // 48x48 oval sits at (896, 749.33). Its arc, sweeping from 0° to 90°, traces the
        // lower-right quarter.
        val strokeWidth = width * 0.008f
        strokePaint.strokeWidth = strokeWidth

        // 绘制四个角标
        strokePaint.color = END_CORNER_LINE_ALPHA
        val lineLeft = width * 0.896f
        val topLine = height * 0.7493334f
        val markSize = width * 0.024f * 2

        fun drawHorizontalLine() {
            val topLineStartX = lineLeft
            val topLineStartY = topLine + markSize
            val topLineEndX = topLineStartX + markSize / 2 - strokeWidth
            val topLineEndY = topLineStartY
            canvas.drawLine(
                topLineStartX,
                topLineStartY,
                topLineEndX,
                topLineEndY,
                strokePaint
            )
        }

        fun drawVerticalLine() {
            val leftLineStartX = lineLeft + markSize
            val leftLineStartY = topLine
            val leftLineEndX = leftLineStartX
            val leftLineEndY = leftLineStartY + markSize / 2 - strokeWidth
            canvas.drawLine(
                leftLineStartX,
                leftLineStartY,
                leftLineEndX,
                leftLineEndY,
                strokePaint
            )
        }

        fun drawQuarterCircle() {
            val ovalLeft = lineLeft
            val ovalTop = topLine
            val ovalRight = lineLeft + markSize
            val ovalBottom = topLine + markSize
            val startAngle = 0f
            val sweepAngle = 90f
            canvas.drawArc(
                ovalLeft,
                ovalTop,
                ovalRight,
                ovalBottom,
                startAngle,
                sweepAngle,
                false,
                strokePaint
            )
        }

        // i=0 keeps the base lower-right mark, and i=2 turns it 180° about the centre to the top
        // left. i=1 and i=3 rotate about the mark's own corner, then translate in the rotated
        // frame. At size 1000, i=1 lands 792 to the left (bottom left) and i=3 lands 498.67 higher
        // (top right).
        for (i in 0..3) {
            canvas.save()
            when (i) {
                1 -> {
                    canvas.rotate(i * 90f, lineLeft, topLine)
                    canvas.translate(0f, width * 0.792f)
                }
                3 -> {
                    canvas.rotate(i * 90f, lineLeft, topLine)
                    canvas.translate(width * 0.49866667f, 0f)
                }
                else -> {
                    canvas.rotate(i * 90f, width / 2f, height / 2f)
                }
            }
            drawQuarterCircle()
            drawHorizontalLine()
            drawVerticalLine()
            canvas.restore()
        }

        // 绘制四条边线
        strokePaint.color = 0x1affffff

        // For width 1000 the edge lines sit at x 56 and 944 and at y 202.67 and height - 202.67.
        // topLine uses height while these use width, so the marks line up with them when the view
        // is square.
        val verticalLineStartX = width * 0.055999998f
        val verticalLineEndX = width * 0.944f

        val startYLine1 = width * 0.20266667f

        val lineStartY2 = height - width * 0.20266667f

        // The lines stop short of the marks. At size 1000 the vertical ones run from 202.67 + 48 +
        // 8 = 258.67 to 1000 - 501.33 + 258.67 = 757.33.
        val startY = width * 0.20266667f + markSize + strokeWidth
        val endY = height - width * 0.5013333f + startY

        val startX1 = width * 0.055999998f + markSize + strokeWidth
        val endX1 = width * 0.77599996f + startX1

        val startX2 = width * 0.055999998f + markSize + strokeWidth
        val endX2 = width * 0.77599996f + startX2

        canvas.drawLine(verticalLineStartX, startY, verticalLineStartX, endY, strokePaint)
        canvas.drawLine(verticalLineEndX, startY, verticalLineEndX, endY, strokePaint)

        canvas.drawLine(startX1, startYLine1, endX1, startYLine1, strokePaint)
        canvas.drawLine(startX2, lineStartY2, endX2, lineStartY2, strokePaint)
    }

    /**
     * 创建遮罩的位图
     */
    private fun createMaskBitmap(): Bitmap {
        val w = width
        val h = height
        val bitmap: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)


        // A new bitmap is built on every call. At 1000x1000 the hole is (60, 206.67)-(940, 793.33)
        // with radius 24, which meets the inner edges of the 8-wide edge strokes centred on 56,
        // 944 and 202.67.
        val radius = w * 0.024f

        val padding = w * 0.06f
        // 左边距
        val left = padding
        // 上下边距
        val topBottom = w * 0.20666666f
        // 右边界
        val right = w - padding
        val bottom = h - topBottom

        canvas.drawRoundRect(left, topBottom, right, bottom, radius, radius, maskPaint)

        return bitmap
    }

    /**
     * 绘制镂空
     */
    private fun drawHollowOut(canvas: Canvas, bitmap: Bitmap) {
        val saveCount: Int

        fullCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        blurredView?.draw(fullCanvas)

        bitmapPaint.isFilterBitmap = false
        bitmapPaint.style = Paint.Style.FILL

        // The offscreen layer makes SRC_IN combine only with the mask, not with the blurred
        // background already on the canvas.
        saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        var mask = createMaskBitmap()
        canvas.drawBitmap(mask, 0f, 0f, bitmapPaint)
        bitmapPaint.xfermode = srcInXfermode
        mask = cropBitmap(bitmap)
        // When the target starts right of or below this view, the crop began at 0, so it is drawn
        // shifted by that same offset.
        val offsetX = blurredView?.let { (it.x - x).coerceAtLeast(0f) } ?: 0f
        val offsetY = blurredView?.let { (it.y - y).coerceAtLeast(0f) } ?: 0f
        canvas.drawBitmap(mask, offsetX, offsetY, bitmapPaint)
        // bitmapPaint draws the mask on the next frame. If it were left on SRC_IN, that mask would
        // land on an empty layer and leave nothing.
        bitmapPaint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    /**
     * 准备画布
     *
     * @return 是否准备完成
     */
    private fun prepareBuffers(): Boolean {
        // Buffers are built only while smallCanvas is null, from the first target's size. Later
        // calls return true without checking size, even after setBlurredView changes targets.
        blurredView?.run {
            val width = this.width
            val height = this.height
            if (smallCanvas == null) {
                // Below 5 pixels the small bitmap would be 0 wide (for example, 4 / 5 = 0), and
                // createBitmap would throw.
                if (width < SCALE_TIMES || height < SCALE_TIMES) {
                    return false
                }
                if (fullBitmap == null) {
                    fullBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    fullCanvas = Canvas(fullBitmap!!)
                }
                if (smallBitmap == null) {
                    val scale = 1f / SCALE_TIMES
                    smallBitmap = Bitmap.createBitmap(
                        width / SCALE_TIMES,
                        height / SCALE_TIMES,
                        Bitmap.Config.ARGB_8888
                    )
                    smallCanvas = Canvas(smallBitmap!!)
                    smallCanvas!!.scale(scale, scale)
                }
                if (fullBitmap == null || smallBitmap == null) {
                    return false
                }
            }
            return true
        } ?: return false
    }

    /**
     * 设置被模糊的视图
     */
    fun setBlurredView(blurredView: View) {
        this.blurredView = blurredView
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!prepareBuffers()) {
            return
        }

        // 绘制被模糊的背景
        drawBlurredBackground(canvas)
        // This drawing order keeps the sharp window above the blurred layer and the marks above
        // both.
        fullBitmap?.apply { drawHollowOut(canvas, this) }
        drawCornerMarks(canvas)
    }

    /**
     * The measured height is the width spec's size. This makes the view square when it is measured
     * to that width, as the mark and line geometry assumes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val widthRes = MeasureSpec.makeMeasureSpec(size, mode)
        val heightRes = (size * 1f).toInt()
        setMeasuredDimension(widthRes, heightRes)
    }
}
