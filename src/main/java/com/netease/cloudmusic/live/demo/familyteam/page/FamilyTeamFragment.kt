/*
 * Builds the family team page view: it inflates the page binding, ties data binding to this
 * fragment's lifecycle, and passes the fragment and binding to FamilyTeamInjector before returning
 * the root.
 */
package com.netease.cloudmusic.live.demo.familyteam.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.appcommon.base.FragmentBase
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import unnamed.FamilyTeamInjector

class FamilyTeamFragment : FragmentBase() {
    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        val binding = FamilyTeamFragmentBinding.inflate(LayoutInflater.from(context))
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        FamilyTeamInjector(this, binding)
        return binding.root
    }
}
