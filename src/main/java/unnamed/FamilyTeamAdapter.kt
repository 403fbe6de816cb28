/*
 * Switches a fragment's bottom area between two holders, driven by two LiveData sources: the
 * joined flag from JoinTeamViewModel and the visitor model value from FamilyTeamDetailViewModel.
 * When either source changes, the handler reads the latest value of the other. It renders the
 * family plugin when joined or when the visitor value is 1, and the video holder otherwise.
 * createPlugin builds each holder by type, with a view host from the factory.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.familyteam.plugins.bottom.FamilyTeamBottomPlugin
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel

class FamilyTeamAdapter(private val host: Fragment, private val factory: ViewHostFactory) :
    HolderCachePlugin<Any, InfoBinder<Any>>() {

    companion object {
        private const val HOLDER_FAMILY = 1
        private const val HOLDER_VIDEO = 0
    }

    private val headerViewModel = JoinTeamViewModel.getInstance()

    private val familyTeamViewModel = FamilyTeamDetailViewModel.obtain()

    /**
     * Reading viewLifecycleOwner here means the adapter must be built while the fragment has a
     * view, or Fragment throws. Both observers stop with that view lifecycle.
     */
    init {
        headerViewModel.joinedLiveData.observe(host.viewLifecycleOwner) { onLiveStatusChanged(it == true) }
        familyTeamViewModel.visitorModelLiveData.observe(host.viewLifecycleOwner) { onFamilyStateChanged(it) }
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return if (holderType == HOLDER_FAMILY) {
            FamilyTeamBottomPlugin(
                host,
                factory.create(FamilyTeamBottomPlugin::class.java)
            )
        } else {
            FamilyTeamVideoHolder(
                host,
                factory.create(FamilyTeamVideoHolder::class.java)
            )
        }
    }

    override fun createMeta(status: Int): Any? {
        return null
    }

    private fun onLiveStatusChanged(living: Boolean) {
        // Only the exact value 1 counts as owner; a null value before the first emission counts as
        // not owner.
        val isTeamOwner = familyTeamViewModel.visitorModelLiveData.value == 1
        refreshPluginState(living, isTeamOwner)
    }

    private fun onFamilyStateChanged(teamOwner: Int?) {
        // A null joined value, before the first emission, is treated as not living.
        val living = headerViewModel.joinedLiveData.value ?: false
        refreshPluginState(living, teamOwner == 1)
    }

    /**
     * For example, living false with teamOwner true renders HOLDER_FAMILY, and both false renders
     * HOLDER_VIDEO.
     */
    private fun refreshPluginState(living: Boolean, teamOwner: Boolean) {
        render(
            if (living || teamOwner)
                HOLDER_FAMILY else HOLDER_VIDEO,
            null
        )
    }
}
