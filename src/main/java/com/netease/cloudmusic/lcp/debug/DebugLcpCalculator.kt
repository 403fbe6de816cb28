/*
 * Draws a highlight box over the LCP node's bounds on the root view's overlay. It then returns the
 * metrics unchanged, so the next processor in a chain receives them.
 */
package com.netease.cloudmusic.lcp.debug

import android.view.View
import kotlinx.coroutines.withContext
import unnamed.FloatRect
import unnamed.HighlightDrawable
import unnamed.IoDispatcher
import unnamed.LcpMetrics
import unnamed.TimestampedProcessor

internal class DebugLcpCalculator(root: View) : TimestampedProcessor<LcpMetrics, LcpMetrics>{

    private val layer = HighlightDrawable()

    init {
        root.overlay.add(layer)
    }

    override suspend fun process(timestamp: Long, input: LcpMetrics): LcpMetrics {
        withContext(IoDispatcher.main()) {
            // Requires lcpNode to be set, because each !! throws if it is null.
            layer.setHighlight(FloatRect(
                    input.lcpNode!!.x.toFloat(), input.lcpNode!!.y.toFloat(), input.lcpNode!!.width.toFloat(), input.lcpNode!!.height.toFloat()
            ))
        }
        return input
    }

}
