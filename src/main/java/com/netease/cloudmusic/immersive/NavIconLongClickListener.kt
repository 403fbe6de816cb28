/*
 * Sends a long press on the toolbar navigation button to the controller's host and always reports
 * the press as consumed.
 */
package com.netease.cloudmusic.immersive

import android.view.View

import unnamed.ToolbarController

internal class NavIconLongClickListener(val builder: ToolbarController<*>) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        builder.host.onIconLongClick(v)
        return true
    }
}
