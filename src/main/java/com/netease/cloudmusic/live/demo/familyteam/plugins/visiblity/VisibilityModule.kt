/*
 * Builds a FamilyTeamCantSeePlugin for a fragment, with its view laid over the binding's root by
 * VisibilityLayoutAttacher.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.visiblity

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import unnamed.FamilyTeamCantSeePlugin

class VisibilityModule {

  fun createPlugin(fragment: Fragment, binding: FamilyTeamFragmentBinding): FamilyTeamCantSeePlugin {
    return FamilyTeamCantSeePlugin(fragment, VisibilityLayoutAttacher(binding.familyTeamRoot))
  }

}
