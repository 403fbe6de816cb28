/*
 * Shows a feed detail screen: onCreate inflates the detail layout, and createImmersiveConfig hides
 * the toolbar and asks for a transparent, dark status bar.
 */
package com.netease.bae.feed.impl.detail

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.FeedLayoutIds

class FeedDetailActivity: ActivityBase() {

    // Filled from the "resourceId" intent extra by the router's generated injector
    @JvmField
    var resourceId: String? = ""

    /**
     * Starts from the base class settings and changes only the toolbar and status-bar flags before
     * returning the same object.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val config = super.createImmersiveConfig()
        config.setToolbarVisible(false)
        config.setTransparentStatusBar(true)
        config.setDarkStatusBar(true)
        return config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FeedLayoutIds.activity_feed_detail)
    }
}
