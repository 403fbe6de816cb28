/*
 * Plays a looping cover carousel in which the next cover is revealed by erasing the one on top.
 * loadPair loads covers[i] into the top layer and covers[i+1] into the bottom layer, and the tick
 * runnable polls until both images have arrived before starting the animator. When the animation
 * ends, the bottom layer is copied to the top, the following cover is loaded into the bottom and
 * the tick is posted again. onDraw draws the bottom layer, then draws the top layer inside a saved
 * layer where the subclass's drawCover punches through it. A load generation counter discards
 * images from loads that have been superseded.
 */
package com.netease.play.ui.cover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.ReflectUtils
import unnamed.CoverResult
import unnamed.DynamicCover
import unnamed.ImageRequest2
import unnamed.WeakContextTarget

/**
 *
 * note:动态封面基类
 */
abstract class BaseDynamicAudioCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Size used for image URLs, drawable bounds and the animator range; it is taken from the first
     * non-zero measure and kept after that.
     */
    protected var viewWidth: Int = 0
    protected var viewHeight: Int = 0
    /**
     * Index of the cover now on the top layer; it keeps growing and loadCover wraps it with
     * modulo.
     */
    private var frameIndex = 0
    /**
     * Number of images that have arrived for the current pair; the animation may start only once
     * this reaches 2.
     */
    private var loadedCount = 0
    private var stopped = false
    /**
     * Increased by each loadPair; every load captures the current value so callbacks from older
     * loads can be dropped.
     */
    private var loadGeneration = 0
    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Created with range 0..0 because viewWidth is still 0 here; updateAnimatorRange sets the real
     * range after measuring.
     */
    private val animator = ValueAnimator.ofInt(0, viewWidth)

    //动效总时长
    open fun getDynamicDuration(): Long = 500L

    //轮播间隔时长
    open fun getDisplayDuration(): Long = 1000

    /**
     * Returns false only when the animation could not start because images are still loading,
     * which makes the tick retry; being stopped or already running counts as handled, so polling
     * ends.
     */
    private fun startIfReady(): Boolean {
        if (!stopped && !animator.isRunning && isReady()) {
            updateLayerBounds()
            animator.start()
            return true
        }
        return stopped || animator.isRunning
    }

    /**
     * 下载封面图，写入前景或背景图层
     */
    private fun loadCover(index: Int, front: Boolean) {
        // The index wraps around the list; for example, with 3 covers index 4 loads covers[1].
        val item = covers[index % covers.size]
        val url = ImageUrlUtils.getSpecifiedSizeUrl(item.url, viewWidth, viewHeight)
        val generation = loadGeneration
        DittoManager.getInstance().load(
            ImageRequest2.create(1)
                .url(url)
                .target(object : WeakContextTarget(context) {
                    // Results of loads started before the latest loadPair are ignored.
                    override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                        super.onLoaded(request, drawable)
                        if (generation != loadGeneration) return
                        loadedCount++
                        val result = if (front) secondLayer else firstLayer
                        result.cover = item
                        result.drawable = drawable
                        // Bounds follow the current view size; updateLayerBounds sets them again
                        // just before the animation starts.
                        drawable.setBounds(0, 0, viewWidth, viewHeight)
                        invalidate()
                    }
                })
        )
    }

    /**
     * The top layer gets covers[index] and the bottom gets covers[index + 1]; resetting the count
     * makes the animation wait for both new images.
     */
    private fun loadPair(index: Int) {
        loadGeneration++
        loadedCount = 0
        loadCover(index, true)
        loadCover(index + 1, false)
    }

    /**
     * Only the bottom image is replaced after a transition, since the top already holds a copy, so
     * one more arrival brings the count to 2; the generation is not bumped, so this load is
     * accepted.
     */
    private fun loadBackCover(index: Int) {
        loadedCount = 1
        loadCover(index, false)
    }

    private fun updateLayerBounds() {
        firstLayer.drawable?.setBounds(0, 0, viewWidth, viewHeight)
        secondLayer.drawable?.setBounds(0, 0, viewWidth, viewHeight)
    }

    private val rect = RectF()
    private val path = Path()
    /**
     * Eight values, an x and a y radius for each corner, as Path.addRoundRect expects; all zeros
     * give square corners.
     */
    private val radius = FloatArray(8) { 0F }

    /**
     * Bottom layer, drawn directly onto the canvas and revealed as the top layer is erased.
     */
    private val firstLayer: CoverResult = CoverResult()
    /**
     * Top layer, drawn inside the saved layer so drawCover can erase parts of it without touching
     * the bottom layer.
     */
    private val secondLayer: CoverResult = CoverResult()

    /**
     * 根据当前ViewHeight及ViewWidth更新ValueAnimator动画范围
     */
    abstract fun updateAnimatorRange()

    /**
     * 绘制动效中封面部分，子类实现
     */
    abstract fun drawCover(canvas: Canvas)

    /**
     * Sets the same radius on every corner; the value is read on the next onDraw and this method
     * does not invalidate by itself.
     */
    fun setCoverRound(round: Float) {
        for (i in 0 until 8) {
            radius[i] = round
        }
    }

    open fun drawSecondDecor(item: DynamicCover?, canvas: Canvas) {}

    open fun drawFirstDecor(item: DynamicCover?, canvas: Canvas) {}

    /**
     * Runs during construction, so getDynamicDuration is read once here, and a subclass override
     * runs before the subclass's own properties are initialised.
     */
    init {
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = getDynamicDuration()
        animator.addUpdateListener { value ->
            setCoverProgress(value.animatedValue as Int)
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // ValueAnimator also calls this on cancel, so resetAnimation passes through here; when
            // not stopped it advances to the next cover, otherwise it only clears the erase state.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!stopped) {
                    frameIndex += 1
                    // The revealed bottom image becomes the new top, so once resetCover clears the
                    // erase the view looks unchanged while the bottom is reloaded with cover
                    // frameIndex + 1.
                    secondLayer.copyFrom(firstLayer)
                    loadBackCover(frameIndex + 1)
                    // handler is null while the view is detached, and then no next tick is
                    // scheduled.
                    handler?.postDelayed(tickRunnable, getDisplayDuration())
                }
                resetCover()
            }
        })
    }

    //重置动效中封面部分
    abstract fun resetCover()

    //动效中封面部分设置进度，子类实现
    abstract fun setCoverProgress(progress: Int)

    protected fun getCoverAnimator(): ValueAnimator {
        return animator
    }

    /**
     * Reposts itself every display interval until startIfReady reports the animation as running or
     * stopped.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!startIfReady()) {
                handler?.postDelayed(this, getDisplayDuration())
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, Path.Direction.CW)
        // Everything drawn below, both layers and their decorations, is clipped to the rounded
        // rectangle.
        canvas.clipPath(path)
        firstLayer.drawable?.draw(canvas)
        drawFirstDecor(firstLayer.cover, canvas)

        // Saved before the offscreen layer, so restoreToCount both pops that layer and composites
        // the erased top layer over the bottom one.
        val count = canvas.saveCount

        // Newer versions try the reflective call first; if it throws a RuntimeException, a plain
        // saveLayer over the same bounds is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // 反射调用 saveUnclippedLayer，失败时退回 saveLayer
            try {
                ReflectUtils.invokeMethod(
                    true, Canvas::class.java, "saveUnclippedLayer",
                    arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                    canvas, arrayOf(0, 0, viewWidth, viewHeight)
                )
            } catch (exception: RuntimeException) {
                canvas.saveLayer(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat(), null)
            }
        } else {
            // Older versions pass ALL_SAVE_FLAG explicitly.
            canvas.saveLayer(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        }
        secondLayer.drawable?.draw(canvas)

        // 绘制封面背后的文案
        drawSecondDecor(secondLayer.cover, canvas)
        // Drawn last inside the layer, so the subclass's erase applies to both the top image and
        // its decorations.
        drawCover(canvas)
        canvas.restoreToCount(count)
        // Subclasses set xfermode and shader on paint in drawCover; resetting here stops them from
        // carrying over into later draws, and anti-aliasing is restored because reset clears it.
        paint.reset()
        paint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first non-zero measured size is kept; later measures leave the size unchanged
        // but still recompute the animator range.
        if (viewWidth == 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        }
        if (viewHeight == 0) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        }
        updateAnimatorRange()
    }

    /**
     * A null list leaves the current covers untouched; otherwise each string becomes a
     * DynamicCover.
     */
    fun setCoverList(coverList: List<String>?) {
        coverList?.let {
            val list = List(it.size) { index -> DynamicCover(it[index]) }
            setDynamicCovers(list)
        }
    }

    fun setDynamicCovers(_covers: List<DynamicCover>?) {
        // Cancelling here fires onAnimationEnd, which may schedule a back load and a tick;
        // resetAnimation then removes the tick, and the new generation from loadPair drops that
        // load.
        resetAnimation(true)
        // A null or empty list still resets and shows the view, but it keeps the old covers and
        // starts nothing.
        if (!_covers.isNullOrEmpty()) {
            covers.clear()
            covers += _covers
            frameIndex = 0
            loadPair(frameIndex)
            // The first tick comes after one display interval and keeps polling if the images have
            // not loaded yet.
            postDelayed(tickRunnable, getDisplayDuration())
        }
    }

    /**
     * Passing false stops the cycle: cancel runs onAnimationEnd, which then only clears the erase
     * state.
     */
    fun resetAnimation(start: Boolean) {
        stopped = !start
        if (animator.isRunning) {
            animator.cancel()
        }
        frameIndex = 0
        removeCallbacks(tickRunnable)
        if (stopped) {
            // Stopping hides the view; starting again shows it.
            alpha = 0F
        } else {
            alpha = 1F
        }
    }

    /**
     * True once both images of the current pair, or the back image after a transition, have
     * arrived.
     */
    private fun isReady() = loadedCount >= 2

    private val covers = ArrayList<DynamicCover>()
}
