/*
 * An invisible view in a ConstraintLayout that puts other views into the same parent at its own
 * child index. addViews inserts and records them, detachViews takes them out again and attachViews
 * re-inserts the recorded ones. A view that still has a parent cannot be added again, so
 * detachViews has to come before attachViews. Alpha and translationY set on this view are never
 * applied to itself, so it stays fixed while the held views fade and move.
 */
package com.netease.cloudmusic.structure.plugin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale

/**
 * Invisible placeholder that inserts its views into the parent at its own position
 * and forwards alpha and translationY to them.
 */
class GroupSpace @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Kept in insertion order, and not cleared by detachViews, so attachViews can restore them.
     */
    private val views = ArrayList<View>()

    init {
        // Uses INVISIBLE rather than GONE so the view still takes part in measure and layout. A
        // GONE set from attributes is kept.
        if (visibility == VISIBLE) visibility = INVISIBLE
    }

    /**
     * Any anchor pointing at the parent (ConstraintLayout's PARENT_ID, 0) is redirected to this
     * view's id, so the view is laid out against the placeholder. Anchors to other views or unset
     * ones stay as they are. The same params object is changed and returned.
     */
    private fun constrainToSelf(lp: ConstraintLayout.LayoutParams): ConstraintLayout.LayoutParams {
        val id = id
        if (lp.topToTop == 0) lp.topToTop = id
        if (lp.topToBottom == 0) lp.topToBottom = id
        if (lp.bottomToBottom == 0) lp.bottomToBottom = id
        if (lp.bottomToTop == 0) lp.bottomToTop = id
        if (lp.startToStart == 0) lp.startToStart = id
        if (lp.startToEnd == 0) lp.startToEnd = id
        if (lp.endToEnd == 0) lp.endToEnd = id
        if (lp.endToStart == 0) lp.endToStart = id
        if (lp.rightToLeft == 0) lp.rightToLeft = id
        if (lp.rightToRight == 0) lp.rightToRight = id
        if (lp.leftToLeft == 0) lp.leftToLeft = id
        if (lp.leftToRight == 0) lp.leftToRight = id
        return lp
    }

    /**
     * AT_MOST 200 with a minimum of 300 gives 200. EXACTLY gives the spec size. UNSPECIFIED gives
     * the minimum.
     */
    private fun measureSize(num: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> {
                num.coerceAtMost(size)
            }
            MeasureSpec.EXACTLY -> {
                size
            }
            else -> {
                num
            }
        }
    }

    /**
     * Does nothing when there is no ViewGroup parent, and then the views are not recorded. Each
     * view must already carry ConstraintLayout.LayoutParams or the cast throws. The views take
     * this view's index in order: at index 3, two views land at 3 and 4, and the placeholder moves
     * to 5.
     */
    fun addViews(input: List<View>, constrain: Boolean) {
        val group = parent as? ViewGroup ?: return
        var pos = group.indexOfChild(this)
        input.forEach {
            var lp = it.layoutParams as ConstraintLayout.LayoutParams
            //RTL
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                it.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            if (constrain) lp = constrainToSelf(lp)
            group.addView(it, pos++, lp)
        }
        views.addAll(input)
    }

    /**
     * Re-inserts the recorded views the same way addViews does, at the placeholder's current
     * index.
     */
    fun attachViews(constrain: Boolean) {
        val group = parent as? ViewGroup ?: return
        var pos = group.indexOfChild(this)
        views.forEach {
            var lp = it.layoutParams as ConstraintLayout.LayoutParams
            //RTL
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                it.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            if (constrain) lp = constrainToSelf(lp)
            group.addView(it, pos++, lp)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        // Draws nothing at all without a background, even when made visible.
        if (background != null) {
            super.draw(canvas)
        }
    }

    /**
     * Removes the views but keeps them recorded. Without a ViewGroup parent nothing is removed.
     */
    fun detachViews() {
        val group = parent as? ViewGroup
        views.forEach { group?.removeView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = measureSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun setTranslationY(translationY: Float) {
        views.forEach { it.translationY = translationY }
    }

    override fun setAlpha(alpha: Float) {
        views.forEach { it.alpha = alpha }
    }
}
