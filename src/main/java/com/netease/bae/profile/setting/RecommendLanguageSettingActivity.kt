/*
 * Screen for the recommendation language setting. It turns on immersive mode, titles the toolbar
 * with the common_theFriendsYouWant string, and shows the actvity_rcmd_language layout as its
 * whole content.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutRes5
import unnamed.StringResourceIds3

class RecommendLanguageSettingActivity : ActivityBase() {
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersiveEnabled(true)
            title = getString(StringResourceIds3.common_theFriendsYouWant)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes5.actvity_rcmd_language)
    }
}
