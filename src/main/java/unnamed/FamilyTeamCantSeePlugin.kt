/*
 * Shows its layout only while the user has not joined and the family-team detail view model is not
 * in limited mode; a button tap asks that view model to join the room. Both observers are bound to
 * the host fragment's view lifecycle. Each observer recomputes visibility from both sources,
 * reading the other one's current value. Limited mode is read on demand, never observed.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamCantseePluginBinding
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * Build this only while the host fragment has a view, because the constructor reads
 * host.viewLifecycleOwner, and Fragment throws when there is no view.
 */
class FamilyTeamCantSeePlugin(
    private val host: Fragment,
    locator: ViewHost,
) : PluginBase<FamilyTeamCantseePluginBinding, Any>(locator, host.viewLifecycleOwner) {

    private val familyTeamVm : FamilyTeamDetailViewModel = FamilyTeamDetailViewModel.obtain()
    private val headerVm : JoinTeamViewModel = JoinTeamViewModel.getInstance()

    init {
        headerVm.joinedLiveData.observe(host.viewLifecycleOwner) {
            // A null join state counts as not joined, so a missing value never hides the plugin on
            // its own.
            onHeaderStateChanged(it ?: false)
        }
        familyTeamVm.visitorModelLiveData.observe(host.viewLifecycleOwner) {
            onCountChanged(it)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.family_team_cantsee_plugin
    }

    override fun onBindingCreated(binding: FamilyTeamCantseePluginBinding) {
        super.onBindingCreated(binding)
        binding.actionButton.setOnClickListener { onButtonClick(it) }
    }

    private fun onHeaderStateChanged(joined : Boolean) {
        updateVisibility(joined, familyTeamVm.isLimitedMode())
    }

    private fun onCountChanged(count : Int?) {
        // The count value is ignored, and a change only triggers a recompute. A join state that
        // has not been set yet is treated as false.
        updateVisibility(headerVm.joinedLiveData.value ?: false, familyTeamVm.isLimitedMode())
    }

    private fun onButtonClick(view: View) {
        familyTeamVm.joinRoom()
    }

    private fun updateVisibility(joined : Boolean, limited : Boolean) {
        // For example, joined=false and limited=false shows the plugin; if either is true, it is
        // hidden.
        show(!limited && !joined)
    }
}
