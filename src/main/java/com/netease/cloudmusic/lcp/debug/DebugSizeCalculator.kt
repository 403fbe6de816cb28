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

    override suspend fun calculate(timestamp: Long, input: Set<ViewNode>): Set<ViewNode> {
        withContext(IoDispatcher) {
            // Replaces all rects each call; an empty set leaves no rects, one per node.
            layer.rects = input.map { FloatRect(it.x, it.y, it.width, it.height) }
        }
        // Returns input unchanged, so the next stage sees the same set.
        return input
    }

}
