/*
 * Renders a home entry cell with either a scrolling avatar row or a single image, and sends clicks
 * to HomeActionPlugin by entry type, including type 9. It runs no timed cross-fade. For entry type
 * 4 it also publishes the image's screen position while the guide is on and triggers coin loading
 * when enabled. It then observes privacy limits to update the bound entry, requests the profile
 * identity and reports a click event.
 */
package com.netease.bae.home.impl.plugins

import android.graphics.Point
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.bae.home.impl.HomeEntryViewModel
import com.netease.bae.home.impl.databinding.CycleAvatarsHomeEntryBinding
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.ProfileRelationService
import unnamed.ServiceLocator
import unnamed.gone
import unnamed.visible

class HomeEntranceViewHolder(
    private val binding: CycleAvatarsHomeEntryBinding,
    private val host: Fragment
) : TypeBindingViewHolder<HomeEntry, CycleAvatarsHomeEntryBinding>(binding) {

    private val plugin = HomeActionPlugin(host)

    private val entryVM by lazy {
        ViewModelProvider(host).get(HomeEntryViewModel::class.java)
    }

    private val vm by lazy {
        ViewModelProvider(host.requireActivity()).get(HomeViewModel::class.java)
    }

    init {
        // Four cells share the screen width minus 39dp, divided with integer division.
        val w = (DimensionUtils.getScreenWidth(binding.root.context) - 39.dp()) / 4
        binding.root.layoutParams?.width = w
    }

    override fun render(
        entry: HomeEntry?,
        position: Int,
        clickListener: ItemClickListener<HomeEntry>
    ) {
        binding.dividerView.background = HomeEntry.getTopBackground(
            binding.root.context, entry?.entryType
        )
        entry ?: return
        binding.homeEntry = entry
        binding.clickListener = View.OnClickListener {
            when (entry.entryType) {
                1 -> audioMatch(it)
                2 -> videoMatch(it)
                3 -> coinEntrance(it)
                4 -> pointEntrance(it)
                5 -> roomEntrance(it)
                8 -> maskMatchEntrance(it)
                9 -> privacyRoomMatchEntrance(it)
                else -> {

                }
            }
        }
        if (entry.bannerAvatars.isNotEmpty()) {
            binding.avatarsScroll.visible()
            binding.avatarImage.gone()
            binding.avatarsScroll.setImages(entry.bannerAvatars)
            binding.avatarsScroll.stopScroll()
            binding.avatarsScroll.startScroll()
        } else {
            binding.avatarsScroll.gone()
            binding.avatarImage.visible()
        }
        // Only type 4 runs checkpoint, so its observer, service call and report happen for that
        // cell alone.
        if (entry.entryType == 4) {
            checkpoint(entry)
        }
    }

    private fun checkpoint(entry: HomeEntry) {
        val binding = binding
        // post waits until the view is laid out so getLocationOnScreen returns its placed
        // position, which goes to guidePoint.
        if (vm.showGuide.value == true) {
            binding.avatarImage.post {
                val location = intArrayOf(0, 0)
                binding.avatarImage.getLocationOnScreen(location)
                vm.guidePoint.value = Point(location[0], location[1])
            }
        }
        // Coin loading is flagged only when entryVM.enabled and the coin service are both on.
        entryVM.enabled.takeIf { it }?.let {
            if (vm.isCoinServiceEnabled()) {
                vm.coinLoading.notifyOnMain(true)
            }
        }
        // Each checkpoint call adds an observer bound to the fragment's view lifecycle, so it
        // stops when that view is destroyed.
        entryVM.privacyEnableLiveData.observe(host.viewLifecycleOwner) {
            if (it.isSuccess) {
                // A successful result with null data is ignored.
                val limited = it.data ?: return@observe
                // A result for an entry this holder no longer shows is dropped.
                if (binding.homeEntry !== entry) return@observe
                // Assigning homeEntry again refreshes the bound views with the new limited flag.
                entry.limited = limited
                binding.homeEntry = entry
            }
        }
        // Runs in the host's lifecycle scope with an empty result callback.
        ServiceLocator.getService(ProfileRelationService::class.java).profileIdentity(
            host.lifecycleScope, null
        ) {
        }
        ActionEvent.createClick().report(dd = EntranceLogAction)
    }

    fun roomEntrance(view: View) {
        plugin.bindSuggestRooms(view)
    }

    fun audioMatch(view: View) {
        plugin.onAudioMatchClick(view)
    }

    fun videoMatch(view: View) {
        plugin.onVideoMatchClick(view)
    }

    fun heartbeatEntrance(view: View) {
        plugin.onHeartbeatClick(view)
    }

    fun pointsPlaygroundEntrance(view: View) {
        plugin.onPointsExchangeClick(view)
    }

    fun maskMatchEntrance(view: View) {
        plugin.onMatchClick(view)
    }

    fun privacyRoomMatchEntrance(view: View) {
        plugin.onPrivacyMatchClick(view)
    }

    fun pointEntrance(view: View) {
        plugin.onAnchorTaskClick(view)
    }

    fun coinEntrance(view: View) {
        plugin.onRouteTaskClick(view)
    }

}
