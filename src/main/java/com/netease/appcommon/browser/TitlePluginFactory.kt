/*
 * Maps a plugin type string to a title bar plugin over the given layout, wrapping the layout in a
 * new ViewGroupHolder on each call.
 */
package com.netease.appcommon.browser

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.browser.plugin.SaveButtonPlugin
import com.netease.appcommon.browser.plugin.TitleBarPlugin
import com.netease.cloudmusic.INoProguard
import unnamed.BrowserPluginService
import unnamed.ViewGroupHolder

class TitlePluginFactory : BrowserPluginService, INoProguard {
    override fun createPlugin(
        type: String,
        activity: FragmentActivity,
        constraintLayout: ConstraintLayout
    ): TitleBarPlugin {
        // Only "type_title_and_save" yields SaveButtonPlugin, which the return type requires to be
        // a TitleBarPlugin; "type_title_index" and unknown types get the plain title bar.
        return if (type == "type_title_index") {
            TitleBarPlugin(activity, ViewGroupHolder(constraintLayout))
        } else if (type == "type_title_and_save") {
            SaveButtonPlugin(activity, ViewGroupHolder(constraintLayout))
        } else {
            TitleBarPlugin(activity, ViewGroupHolder(constraintLayout))
        }
    }
}
