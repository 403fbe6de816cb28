/*
 * Creates the family team header plugin over this fragment's root layout and shows it as soon as
 * the controller is constructed.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.header

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import unnamed.showOrHide

class HeaderController(val fragment: Fragment, val binding: FamilyTeamFragmentBinding) {

    private val helper by lazy {
        FamilyTeamHeaderPlugin(fragment, HeadViewAttacher(binding.familyTeamRoot))
    }

    init {
        helper.showOrHide(true)
    }
}
