/*
 * Shows a filtered list that loads only in response to the activity's filter config. onCreate
 * registers a HomeHelper for HomeFilterListProvider. onViewCreated observes filterConfig and calls
 * load on each change. loadData posts that config with highQuality set to true.
 */
package com.netease.bae.home.impl

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.LazyInitFragment
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.repo.HomeViewModel
import unnamed.HomeFilterListProvider

class BeautyFragment : LazyInitFragment() {
    /**
     * Scoped to the activity, so every fragment in it that asks for HomeViewModel gets the same
     * filterConfig; requireActivity throws if this is first read before attach.
     */
    private val repoViewModel: HomeViewModel by lazy {
        requireActivity().run { ViewModelProvider(this).get(HomeViewModel::class.java) }
    }

    override fun needLoadOnCreate(): Boolean {
        return false
    }

    override fun getNewBi() = true

    override fun loadData(savedInstanceState: Bundle?) {
        val viewModel = getViewModel("main") as HomeFilterListProvider
        // highQuality is set on the object returned by copy(), not on the one held by
        // filterConfig; when filterConfig has no value, null is posted.
        val repoFilterConfig = repoViewModel.filterConfig.value?.copy()
        repoFilterConfig?.highQuality = true
        viewModel.postRequest(repoFilterConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(HomeHelper(HomeFilterListProvider::class.java, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repoViewModel.filterConfig.observe(viewLifecycleOwner) {
            onConfigChanged(it)
        }
    }

    /**
     * The config argument is unused; every emission, including null, calls load(null, 1).
     */
    private fun onConfigChanged(config: FilterConfig?) {
        load(null, 1)
    }

    override fun getId(isShow: Boolean): String {
        return if (isShow) "26.P13.S53.M000.K0000.22180" else "26.P13.S53.M000.K0000.22182"
    }
}
