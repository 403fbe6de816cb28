/*
 * Hosts a list of AnimCanvasCallback clients on one View. addClient registers each client once and
 * attaches this view to it. Layout bounds and drawable invalidation are forwarded to every client.
 * Each draw pass sorts the clients by layer and draws only those that report they are animating.
 */
package com.netease.cloudmusic.im.queue.anim.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import java.util.Collections
import unnamed.AnimCanvasCallback

/**
 * Draws its registered clients, each translated and clipped to the bounds from its config.
 */
class AnimCanvasView : View {

    private val clients: MutableList<AnimCanvasCallback> = ArrayList()
    /**
     * lazy takes ComparatorHolder as its initializer, which just returns the single
     * ZOrderComparator.
     */
    private val comparator: Comparator<AnimCanvasCallback> by lazy(ComparatorHolder.instance)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun addClient(client: AnimCanvasCallback) {
        if (clients.contains(client)) {
            return
        }
        clients.add(client)
        client.attachView(this)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        for (client in clients) {
            client.invalidateDrawable(drawable)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Sorts the list in place on each pass; the sort is stable, so clients with equal layers
        // keep the order they were added in.
        Collections.sort(clients, comparator)
        for (client in clients) {
            if (!client.isAnimating()) {
                continue
            }
            canvas.save()
            val rect: Rect = client.config.rect
            canvas.translate(rect.left.toFloat(), rect.top.toFloat())
            // A rect with zero or negative width or height clips to the view's measured size from
            // the translated origin instead; for example, rect (10, 20, 10, 20) clips to
            // measuredWidth by measuredHeight starting at (10, 20).
            canvas.clipRect(
                0,
                0,
                if (rect.width() > 0) rect.width() else measuredWidth,
                if (rect.height() > 0) rect.height() else measuredHeight
            )
            client.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (client in clients) {
            client.setBounds(changed, left, top, right, bottom)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        for (client in clients) {
            if (client.verifyDrawable(who)) {
                return true
            }
        }
        // Accepts the drawable if any client claims it, otherwise falls back to View's own check.
        return super.verifyDrawable(who)
    }

    private class ZOrderComparator : Comparator<AnimCanvasCallback> {

        override fun compare(o1: AnimCanvasCallback, o2: AnimCanvasCallback): Int {
            // Higher layers sort first and so are drawn first, beneath lower layers; for layers 3
            // and 1 the result is 1 - 3 = -2, which puts the layer-3 client ahead.
            return o2.config.layer - o1.config.layer
        }

        companion object {

            val instance = ZOrderComparator()
        }
    }

    private class ComparatorHolder private constructor() : () -> Comparator<AnimCanvasCallback> {

        override fun invoke(): Comparator<AnimCanvasCallback> {
            return ZOrderComparator.instance
        }

        companion object {

            val instance = ComparatorHolder()
        }
    }
}
