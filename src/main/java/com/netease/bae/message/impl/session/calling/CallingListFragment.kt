/*
 * Shows the call list screen: onCreate registers a CallingListBindingHelper, loadData sends a
 * request through the "main" view model, and each time the fragment becomes visible the list
 * scrolls back to its top.
 */
package com.netease.bae.message.impl.session.calling

import android.os.Bundle
import com.netease.appcommon.base.LazyInitFragment
import unnamed.CallListDataSourceFactory

class CallingListFragment : LazyInitFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(CallingListBindingHelper())
    }

    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        // The cast is nullable, so if no "main" view model exists the request is skipped rather
        // than throwing.
        val viewModel = getViewModel("main") as CallListDataSourceFactory?
        viewModel?.submitRequest("")
    }

    override fun onVisibilityChanged(visible: Boolean, activityHashCode: Int) {
        super.onVisibilityChanged(visible, activityHashCode)
        if (visible) {
            (bindingHelperMap["main"] as? CallingListBindingHelper)?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun getNewBi(): Boolean {
        return true
    }

    /**
     * Returns one of two fixed ids, chosen by start.
     */
    override fun getId(start: Boolean): String {
        return if (start) {
            "26.P16.S40.M000.K0000.11195"
        }
        else {
            "26.P16.S40.M000.K0000.11197"
        }
    }
}
