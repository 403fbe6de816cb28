/*
 * An activity base that uses its own onCreateView result as content, then creates the view model
 * and starts paging observation.
 */
package com.netease.cloudmusic.common.ktxmvvm.ui

import android.os.Bundle
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import unnamed.BaseViewModel
import unnamed.VMHost

abstract class BaseVMActivity<VM : BaseViewModel> : CommonActivity(),
    VMHost<VM> {
    lateinit var vm: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = onCreateView(layoutInflater, null, savedInstanceState)
        setContentView(view)
        // vm is assigned before observePagingData because overrides may read the lateinit vm,
        // which would throw if still unset.
        vm = createViewModel()
        observePagingData()
    }
}
