/*
 * Settings screen. It titles the toolbar with the common_setting string and shows the
 * activity_app_setting layout as its whole content.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutRes5
import unnamed.StringResourceIds3

class MineAppSettingActivity : ActivityBase() {
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            title = getString(StringResourceIds3.common_setting)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes5.activity_app_setting)
    }
}
