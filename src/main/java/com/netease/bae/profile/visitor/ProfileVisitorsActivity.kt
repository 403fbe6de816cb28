/*
 * Screen hosting the visitor list: it enables the toolbar with the visitors title and inflates the
 * visitor layout. getId gives one of two fixed identifiers, chosen by whether the call is for
 * appearance.
 */
package com.netease.bae.profile.visitor

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutRes5
import unnamed.StringResourceIds3

class ProfileVisitorsActivity : ActivityBase() {

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        // apply keeps the base immersive config and only changes toolbar visibility and title.
        return super.createImmersiveConfig().apply {
            setToolbarVisible(true)
            setTitle(getString(StringResourceIds3.common_visitors))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes5.activity_profile_visitor)
    }

    override fun getId(forAppear: Boolean): String {
        // 26.P46.S000.M000.K0000.9498
        // 26.P46.S000.M000.K0000.9500
        return if (forAppear) "26.P46.S000.M000.K0000.9498" else "26.P46.S000.M000.K0000.9500"
    }
}
