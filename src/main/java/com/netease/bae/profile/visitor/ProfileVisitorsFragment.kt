/*
 * Fragment that registers a ProfileVisitorsBindingHelper in onCreate, after the base onCreate has
 * run.
 */
package com.netease.bae.profile.visitor

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase

class ProfileVisitorsFragment : FragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(ProfileVisitorsBindingHelper())
    }
}
