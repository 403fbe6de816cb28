/*
 * Hosts the app language settings list and feeds it data. In onCreate it registers
 * AppLanguageSettingHelper, whose view model is later found under the key "main". In load it
 * watches the activity-scoped MineAppLanguageSettingViewModel query and passes the outcome to the
 * "main" view model through submitRequest.
 */
package com.netease.bae.profile.setting.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.bae.profile.setting.vm.MineAppLanguageSettingViewModel

class MineAppLanguageFragment : FragmentBase() {
    /**
     * The view model is scoped to the activity, so other fragments of the same activity that ask
     * the provider get the same instance. Being lazy, it is first created inside load.
     */
    private val appLanguageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MineAppLanguageSettingViewModel::class.java)
    }

    override fun load(savedInstanceState: Bundle?, loadSirId: Int) {
        super.load(savedInstanceState, loadSirId)
        // The observer is bound to this fragment's lifecycle, so results stop arriving once the
        // fragment is destroyed.
        appLanguageViewModel.queryLive().observe(this) { resource ->
            when {
                resource.isSuccess -> {
                    (getViewModel("main") as MineAppLanguageSettingViewModel).submitRequest(resource.data)
                }
                // On error a default RcmdLanguageVo is submitted, so the list is still built. A
                // resource that is neither success nor error submits nothing.
                resource.isError -> {
                    (getViewModel("main") as MineAppLanguageSettingViewModel)
                        .submitRequest(RcmdLanguageVo())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(AppLanguageSettingHelper())
    }
}
