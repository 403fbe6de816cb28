/*
 * Screen for the user's own language choice. It turns on immersive mode, titles the toolbar with
 * the common_myLanguage string, and shows the actvity_mine_language layout as its content.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutRes5
import unnamed.StringResourceIds3

class MineLanguageSettingActivity : ActivityBase() {

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersiveEnabled(true)
            title = getString(StringResourceIds3.common_myLanguage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes5.actvity_mine_language)
    }

}
