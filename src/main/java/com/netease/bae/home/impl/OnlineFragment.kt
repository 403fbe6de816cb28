/*
 * Home tab fragment for the online list. onCreate registers a HomeHelper built with
 * HomeFilterViewModel2 and 1. needLoadOnCreate opts out of loading at creation, and loadData
 * instead posts the shared filter config to the "main" view model. After that, each filterConfig
 * emission from the activity-scoped HomeViewModel triggers load(null, 1).
 */
package com.netease.bae.home.impl

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.repo.HomeViewModel
import unnamed.HomeFilterViewModel2

class OnlineFragment : FragmentBase() {
    /**
     * Scoped to the activity, so the filter config is shared with any other fragment of the same
     * activity.
     */
    private val repoViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(HomeHelper(HomeFilterViewModel2::class.java, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle and fires on each emission; the config value
        // itself is not used by the reload.
        repoViewModel.filterConfig.observe(viewLifecycleOwner) { filterConfig ->
            reloadOnFilterChange(filterConfig)
        }
    }

    override fun needLoadOnCreate(): Boolean {
        return false
    }

    override fun getId(isTabFragment: Boolean): String {
        // Tab and non-tab use differ only in the final segment of the page id.
        return if (isTabFragment) "26.P13.S14.M000.K0000.4099" else "26.P13.S14.M000.K0000.4136"
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // The cast assumes the "main" view model is a HomeFilterViewModel2. The posted value may
        // be null if no filter config has been set yet.
        val filterViewModel = getViewModel("main") as HomeFilterViewModel2
        filterViewModel.postRequest(repoViewModel.filterConfig.value)
    }

    private fun reloadOnFilterChange(filterConfig: FilterConfig){
        load(null, 1)
    }

    override fun needDialogDispatch(): Boolean {
        return false
    }

    override fun getNewBi(): Boolean {
        return true
    }
}
