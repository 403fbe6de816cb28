/*
 * Fragment for the settings list. onCreate attaches an AppSettingHelper, and loadData submits a
 * plain Any() request to the view model kept under "main", the same key the helper is built with.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.profile.profileindex.vm.MineAppSettingViewModel

class MineAppSettingFragment : FragmentBase() {

    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        getViewModel<MineAppSettingViewModel>("main")
            .submitRequest(Any())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(AppSettingHelper())
    }
}
