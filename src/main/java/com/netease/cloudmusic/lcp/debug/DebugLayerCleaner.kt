package com.netease.cloudmusic.lcp.debug

import android.view.View
import java.io.Closeable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

internal class DebugLayerCleaner(root: View) : Closeable{

    private val rootView: View = root

    // Removes the debug drawables from the root overlay after a short delay.
    override fun close() {
        // Returns at once; after delay(5000) the coroutine clears every drawable in the overlay,
        // not only the debug layers.
        GlobalCoroutineScope.launch(IoDispatcher.io()) {
            delay(5000)
            rootView.post { rootView.overlay.clear() }
        }
    }

}
