/*
 * Screen for the user's own language list that only registers MineLanguageHelper when it is
 * created.
 */
package com.netease.bae.profile.setting.fragment

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase

class MineLanguageSettingFragment : FragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(MineLanguageHelper())
    }
}
