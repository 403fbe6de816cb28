/*
 * Hosts the unreply page by setting a toolbar with a divider and the message_unreply title, then
 * using activity_unreply_page as its content.
 */
package com.netease.bae.message.impl.session2.unreply

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutIds2
import unnamed.StringResources3

class UnReplyPageActivity : ActivityBase() {

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        // Starts from the base toolbar config and changes only the divider and the title.
        return super.createImmersiveConfig().apply {
            setDividerEnabled(true)
            setTitle(getString(StringResources3.message_unreply))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.activity_unreply_page)
    }
}
