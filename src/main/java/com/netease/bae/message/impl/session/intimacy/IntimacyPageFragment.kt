/*
 * Shows the intimacy session list: onCreate attaches an IntimacyPageHelper that binds the list to
 * the "main" view model, and loadData asks that view model for its first page with an empty
 * parameter.
 */
package com.netease.bae.message.impl.session.intimacy

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.message.impl.session.intimacy.vm.IntimacyPageViewModel

class IntimacyPageFragment : FragmentBase() {

    private lateinit var pageHelper: IntimacyPageHelper

    override fun loadData(arguments: Bundle?) {
        super.loadData(arguments)
        (getViewModel("main") as IntimacyPageViewModel).postRequest("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageHelper = IntimacyPageHelper()
        addHelper(pageHelper)
    }
}
