/*
 * Loads a list lazily. onCreate registers a HomeHelper for HomeItemViewModel. loadData posts a
 * request with a placeholder Any() and then lets GoddessTipHelper decide whether to show a tip.
 */
package com.netease.bae.home.impl

import android.os.Bundle
import com.netease.appcommon.base.LazyInitFragment
import unnamed.HomeItemViewModel

class GoddessFragment : LazyInitFragment() {
    override fun loadData(savedInstanceState: Bundle?) {
        val viewModel = getViewModel("main") as HomeItemViewModel
        viewModel.postRequest(Any())
        GoddessTipHelper().maybeShowTip(requireActivity())
    }

    override fun needLoadOnCreate(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(HomeHelper(HomeItemViewModel::class.java, 2))
    }

    override fun getNewBi() = true
}
