/*
 * Adapts a FrameLayout to ViewGroupHolder, attaching each view by adding it as a child.
 */
package com.netease.bae.home.impl

import android.view.View
import android.widget.FrameLayout
import unnamed.ViewGroupHolder

class PluginHeaderAdapter(container: FrameLayout): ViewGroupHolder<FrameLayout>(container) {

    override fun attachView(view: View) {
        container.addView(view)
    }
}
