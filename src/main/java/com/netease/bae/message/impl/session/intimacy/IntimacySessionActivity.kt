/*
 * Shows the intimate-relationship screen: a visible toolbar titled from a string resource, over
 * content inflated from intimacy_session_fragment. createImmersiveConfig adjusts the base config
 * rather than replacing it.
 */
package com.netease.bae.message.impl.session.intimacy

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.message.R
import unnamed.ActivityToolbarPlugin

class IntimacySessionActivity : ActivityBase() {
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setToolbarVisible(true)
            setShowToolbar(true)
            setTitle(getString(R.string.messageHome_intimateRelationship))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intimacy_session_fragment)
    }
}
