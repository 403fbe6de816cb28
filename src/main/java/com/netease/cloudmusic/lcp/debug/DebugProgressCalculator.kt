/*
 * Shows the LCP metrics as progress on a drawable in the root view's overlay. It returns the input
 * untouched for later processors.
 */
package com.netease.cloudmusic.lcp.debug

import android.view.View
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.LcpMetrics
import unnamed.PerfOverlayDrawable
import unnamed.TimestampedProcessor

internal class DebugProgressCalculator(root: View) : TimestampedProcessor<LcpMetrics, LcpMetrics>{

    private val layer = PerfOverlayDrawable()

    init {
        root.overlay.add(layer)
    }

    override suspend fun process(timestamp: Long, input: LcpMetrics): LcpMetrics {
        // The drawable is updated on the main dispatcher because it belongs to the view hierarchy.
        withContext(IoDispatcher.main()) {
            layer.setProgress(input)
        }
        return input
    }

}
