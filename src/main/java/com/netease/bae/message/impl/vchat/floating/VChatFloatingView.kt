/*
 * A mini-app window whose show and hide forward to MiniApp. attach creates the adapter at most
 * once, from the container and the active activity, and release drops it, so the next attach
 * builds a new one.
 */
package com.netease.bae.message.impl.vchat.floating

import android.widget.FrameLayout
import com.netease.cloudmusic.livemini.MiniApp
import com.netease.cloudmusic.utils.dp
import unnamed.ActivityProvider
import unnamed.ServiceLocator

/**
 * The small window of a running video chat over the resumed screen; [FloatingAdapter] fills it
 * from VChatViewModel while it is shown.
 */
class VChatFloatingView : MiniApp() {

    private var adapter: FloatingAdapter? = null

    fun show() {
        onShow()
    }

    fun hide() {
        onHide()
    }

    override fun getKey(): String {
        return "v_chat"
    }

    override fun getType(): Long {
        return 11000
    }

    override fun attach() {
        // Without a FrameLayout container or an active activity, attach returns and creates no
        // adapter.
        val container = getContainer() as? FrameLayout ?: return
        val owner = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity ?: return
        // Repeated attaches keep the existing adapter.
        if (adapter == null) {
            adapter = FloatingAdapter(owner, container)
        }
    }

    override fun release() {
        adapter?.release()
        // Cleared so a later attach creates a fresh adapter.
        adapter = null
    }

    override fun getGravity(): Int {
        return 1
    }

    override fun getStrokeWidth(): Int {
        // dp converts the value into pixels for the current screen.
        return 1.dp()
    }

    override fun getHeight(): Int {
        return 100.dp()
    }
}
