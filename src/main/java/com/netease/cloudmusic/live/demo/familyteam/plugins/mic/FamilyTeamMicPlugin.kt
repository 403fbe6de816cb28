/*
 * Drives the family-team mic panel: it supplies the layout, gives the data binding two image URLs,
 * the mic and player view models and a click listener, then feeds it room and member updates. Room
 * details set the online-count label, and the member list fills two avatar slots. Clicks are
 * routed by view id to returning to the room, running a mute operator, or running a mute-all
 * toggle. Each branch logs an action event before acting. The view models are resolved lazily, on
 * first use by binding or a click.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.mic

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.PlayerPanelBinding
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutIds
import unnamed.FamilyMember
import unnamed.MuteAllToggleAction
import unnamed.MuteSdkOperator
import unnamed.ViewHost
import unnamed.ViewIds

class FamilyTeamMicPlugin(private val host: Fragment, locator: ViewHost) : PluginBase<PlayerPanelBinding, Any>(locator, host) {

    companion object {

        /**
         * Nothing is written when the detail, its dynamic part or the online number is null, so
         * the label keeps its last text; for example, 128 online gives "Party 128".
         */
        private fun bindRoomDetail(binding: PlayerPanelBinding, detail: RoomDetail?) {
            detail?.dynamic?.onlineNumber?.let {
                binding.label.text = String.format("Party %1\$s", it.toString())
            }
        }

        /**
         * Only the first two members are shown: the first avatar goes to status and the second to
         * actionText. An empty slot is cleared to an empty string, so three members fill both
         * slots and the third is ignored.
         */
        private fun bindMicList(binding: PlayerPanelBinding, list: List<FamilyMember>) {
            if (list.isEmpty()) {
                binding.status = ""
                binding.actionText = ""
            }else if (list.size == 1) {
                binding.status = list[0].avatar.avatarImgUrl
                binding.actionText = ""
            }else {
                binding.status = list[0].avatar.avatarImgUrl
                binding.actionText = list[1].avatar.avatarImgUrl
            }
        }

        private fun handleClick(plugin: FamilyTeamMicPlugin, view: View) {
            val id = view.id
            if (id == ViewIds.familyPartyNumContainer) {
                plugin.roomDetailHolder.backToRoom()
                ActionEvent.instance.doLog {
                    mspm = "26.P133.S000.M000.K580.23722"
                    appendBIResource(resourceId = plugin.micVm.roomStateLive.value?.detail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                }
            } else if (id == ViewIds.iconFamilyTeamMicOperator) {
                // up is true when the mic is not busy, and it only sets the logged type on or off;
                // the operator below never receives it.
                val up = !plugin.micVm.isMicBusy
                ActionEvent.instance.doLog {
                    mspm = "26.P133.S000.M000.K608.23772"
                    appendBIResource(resourceId = plugin.micVm.roomStateLive.value?.detail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                    appendBIResource(resourceId = if (up) "on" else "off", resourceType = "type")
                }
                // When the fragment has no activity, no operator runs, although the event has
                // already been logged.
                plugin.host.activity?.let {
                    plugin.operatorRepo.dispatcher.runBatch(
                        MuteSdkOperator(
                            it,
                            plugin.roomDetailHolder.currentLiveRoomNo
                        )
                    )
                }
            }
            else if (id == ViewIds.iconFamilyTeamMicMuteAll) {
                // A mute state not yet set counts as not muted, and the logged type is the state
                // before the toggle runs.
                val wasMuted = PlayerViewModel.get().allMuted.value ?: false
                ActionEvent.instance.doLog {
                    mspm = "26.P133.S000.M000.K607.23774"
                    appendBIResource(resourceId = plugin.micVm.roomStateLive.value?.detail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                    appendBIResource(resourceId = if (wasMuted) "on" else "off", resourceType = "type")
                }
                plugin.host.activity?.let {
                    plugin.operatorRepo.dispatcher.runBatch(
                        MuteAllToggleAction(
                            it,
                            plugin.roomDetailHolder.currentLiveRoomNo
                        )
                    )
                }
            }
        }

    }

    private val operatorRepo: RoomOperatorViewModel by lazy { RoomOperatorViewModel.obtain() }
    private val roomDetailHolder: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }
    /**
     * This view model is taken from a ViewModelStoreHolder store, not from the host fragment's own
     * store.
     */
    private val familyTeamVm: FamilyTeamDetailViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(FamilyTeamDetailViewModel::class.java)
    }
    private val micVm:MicViewModel by lazy { MicViewModel.obtain() }
    override fun getLayoutId(): Int {
        return LayoutIds.layout_family_team_mic
    }

    override fun onBindingCreated(binding: PlayerPanelBinding) {
        super.onBindingCreated(binding)
        binding.subtitle = "https://images.example/family-team/move.webp"
        binding.title = "https://images.example/family-team/bg.webp"
        binding.lifecycleOwner = lifecycleOwner()
        binding.micViewModel = MicViewModel.obtain()
        binding.playerViewModel = PlayerViewModel.get()
        // The plugin is passed in so the companion handler can reach the private view models and
        // the host.
        binding.clickListener = View.OnClickListener { handleClick(this, it) }
        familyTeamVm.run {
            // Both observers are tied to lifecycleOwner() and stop delivering when that lifecycle ends.
            roomDetailLiveData.observe(lifecycleOwner()) {
                bindRoomDetail(binding, it)
            }
            members.observe(lifecycleOwner()) {
                bindMicList(binding, it)
            }
        }
    }

}
