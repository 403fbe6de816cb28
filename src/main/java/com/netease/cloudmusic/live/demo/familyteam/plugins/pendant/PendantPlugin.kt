/*
 * Shows a rocket card in the family-team root, driven by two LiveData streams of
 * MutablePendantViewModel. A pendant update renders the pendant's rocket only when there is one
 * and its entrance is enabled. A rocket update renders whatever arrives, null included. The card
 * and its PendantLayoutAttacher are not built until the first render. The plugin must be
 * constructed while the fragment has a view, because init reads viewLifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.pendant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendant
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.RocketItemCard

class PendantPlugin(val fragment: Fragment, val binding: FamilyTeamFragmentBinding) {

  private val presenterLazy = lazy {
    RocketItemCard(fragment, PendantLayoutAttacher(binding.familyTeamRoot))
  }

  private val presenter: RocketItemCard by presenterLazy

  /**
   * The view model comes from a store holder built with 0, not from the fragment's own store.
   */
  private val viewModel: MutablePendantViewModel =
    ViewModelProvider(ViewModelStoreHolder(0)).get(MutablePendantViewModel::class.java)

  /**
   * Both streams call render, so whichever emitted last decides the card. Observers stop with
   * the fragment's view.
   */
  init {
    viewModel.pendantLiveData.observe(fragment.viewLifecycleOwner) {
      onPendantChanged(it)
    }

    viewModel.rocketLiveData.observe(fragment.viewLifecycleOwner) {
      onRocketChanged(it)
    }
  }

  private fun onPendantChanged(pendant: MutablePendant?) {
    // A skipped pendant update leaves the card as it was last rendered.
    if (pendant == null || pendant.rocket == null) {
      return
    }

    // Only show the rocket pendant when its entrance is enabled
    if (pendant.rocket?.showEntrance == true) {
      presenter.render(pendant.rocket)
    }
  }

  private fun onRocketChanged(rocket: Rocket?) {
    presenter.render(rocket)
  }
}
