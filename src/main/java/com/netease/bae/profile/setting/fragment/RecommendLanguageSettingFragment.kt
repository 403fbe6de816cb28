/*
 * Screen for the recommended language list that only registers RecommendLanguageHelper when it is
 * created.
 */
package com.netease.bae.profile.setting.fragment

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase

class RecommendLanguageSettingFragment : FragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(RecommendLanguageHelper())
    }
}
