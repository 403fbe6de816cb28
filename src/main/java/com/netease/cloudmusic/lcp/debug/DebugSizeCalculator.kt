/*
 * Outlines each given view node as a rectangle on the root view's overlay. It returns the same
 * set, so it can pass its input along a processor chain.
 */
package com.netease.cloudmusic.lcp.debug

import android.view.View
import kotlinx.coroutines.withContext
import unnamed.FloatRect
import unnamed.IoDispatcher
import unnamed.RectOverlayDrawable
import unnamed.TimestampedProcessor
import unnamed.ViewNode

internal class DebugSizeCalculator(root: View) : TimestampedProcessor<Set<ViewNode>, Set<ViewNode>>{

    private val layer = RectOverlayDrawable()

    init {
        root.overlay.add(layer)
    }

    override suspend fun process(timestamp: Long, input: Set<ViewNode>): Set<ViewNode> {
        withContext(IoDispatcher.main()) {
            // Each node's x, y, width and height become one float rectangle, and an empty set
            // passes an empty list.
            layer.setRects(input.map { FloatRect(it.x.toFloat(), it.y.toFloat(), it.width.toFloat(), it.height.toFloat()) })
        }
        return input
    }

}
