/*
 * Screen for the app language setting. It turns on immersive mode, titles the toolbar with the
 * settingLanguageTitle string, and shows the actvity_language_setting layout as its whole content.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutRes5
import unnamed.StringResourceIds3

class MineAppLanguageSettingActivity : ActivityBase() {
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersiveEnabled(true)
            this.title = getString(StringResourceIds3.mineProfile_settingLanguageTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes5.actvity_language_setting)
    }
}
