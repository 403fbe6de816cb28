/*
 * Draws a half-transparent black mask over the whole view with a rounded-rectangle hole (the
 * light) cut out of it, and decides which touches to take by whether they fall inside that hole.
 * The hole's place, size and corner radius come from XML attributes in the constructor. After that
 * they change only through updateLight, which setOffset and moveLight call, and each call rebuilds
 * lightRect and requests a redraw. onSizeChanged stores the bounds that onDraw fills, and
 * onTouchEvent uses the same lightRect as its hit area.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.ColorResources
import unnamed.ResStyleable
import unnamed.getAppColor

class IntroMaskView : View {
    /**
     * Alpha 128 of 255 makes the mask about half opaque.
     */
    private val maskPaint = Paint().apply {
        color = Color.BLACK
        alpha = 128
    }

    /**
     * Stays empty until onSizeChanged runs, so nothing is masked before the first layout.
     */
    private var viewBounds = Rect()

    private val path = Path()

    /**
     * Setting radius, lightWidth or lightHeight directly does not rebuild lightRect, so the hole
     * keeps its old size until updateLight runs again.
     */
    var radius: Float = 0f

    var lightWidth: Float = 0f
    var lightHeight: Float = 0f
    private var lightStart: Float = 0f
    private var lightTop: Float = 0f
    /**
     * Serves as both the cut-out and the touch hit area; for example, start 10, top 20, width 100
     * and height 50 give (10, 20, 110, 70).
     */
    private var lightRect = RectF()

    // 0: only touches inside the light area reach the view; 1: touches inside the light area are consumed
    var onEvent: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Each missing attribute falls back to 0, including onEvent.
        val a = context.obtainStyledAttributes(attrs, ResStyleable.IntroMaskView)
        radius = a.getDimension(ResStyleable.IntroMaskView_lightRadius, 0f)
        lightWidth = a.getDimension(ResStyleable.IntroMaskView_lightWidth, 0f)
        lightHeight = a.getDimension(ResStyleable.IntroMaskView_lightHeight, 0f)
        lightStart = a.getDimension(ResStyleable.IntroMaskView_lightStart, 0f)
        lightTop = a.getDimension(ResStyleable.IntroMaskView_lightTop, 0f)
        onEvent = a.getInteger(ResStyleable.IntroMaskView_onEvent, 0)
        lightRect = RectF(
            lightStart, lightTop, lightWidth + lightStart, lightHeight + lightTop
        )
        a.recycle()
        setBackgroundColor(getAppColor(ColorResources.transparent))
    }

    /**
     * Arguments left out keep their current values; the rect is rebuilt from the new values and
     * invalidate() schedules onDraw.
     */
    fun updateLight(
        lightStart: Float,
        lightTop: Float,
        lightWidth: Float = this.lightWidth,
        lightHeight: Float = this.lightHeight,
        radius: Float = this.radius,
    ) {
        this.lightStart = lightStart
        this.lightTop = lightTop
        this.lightWidth = lightWidth
        this.lightHeight = lightHeight
        this.radius = radius
        lightRect = RectF(
            lightStart, lightTop, lightWidth + lightStart, lightHeight + lightTop
        )
        invalidate()
    }

    /**
     * Moves the light to (start, top) keeping its size; any offset but (0, 0) makes the mask draw.
     */
    fun setOffset(start: Float, top: Float) {
        updateLight(start, top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = canvas.save()
        canvas.drawColor(Color.TRANSPARENT)
        // With the light at (0, 0) no mask is drawn, even if the light has a size.
        if (lightStart == 0f && lightTop == 0f) return

        path.reset()
        // The eight values are x/y radius pairs for the four corners, so every corner gets the
        // same radius.
        path.addRoundRect(
            lightRect, floatArrayOf(
                radius, radius, radius, radius, radius, radius, radius, radius
            ), Path.Direction.CCW
        )
        // Both branches clip away the inside of the path, so drawRect paints only around the hole.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path)
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE)
        }
        canvas.drawRect(viewBounds, maskPaint)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewBounds = Rect(0, 0, w, h)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (onEvent) {
            0 -> {
                // Touches outside the light are consumed by returning true; those inside go to the
                // default View handling, and a null event is also consumed.
                event?.let {
                    if (lightRect.contains(it.x, it.y)) return super.onTouchEvent(event)
                    return true
                }
                return true
            }

            // Mode 1 reverses mode 0: touches inside the light are consumed and everything else
            // goes to the default handling.
            1 -> {
                event?.let {
                    if (lightRect.contains(it.x, it.y)) return true
                    return super.onTouchEvent(event)
                }
                return super.onTouchEvent(event)
            }

            else -> {
                // Any other onEvent value uses the default handling for every touch.
                super.onTouchEvent(event)
            }
        }
    }

    fun moveLight(x: Float, y: Float) {
        updateLight(x, y, lightWidth, lightHeight, radius)
    }

    companion object
}
