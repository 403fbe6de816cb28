/*
 * Hosts the home tab layout, set as content after base activity setup.
 */
package com.netease.bae.home.impl

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase

class HomeTabActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_home_tab_activity)
    }
}
