/*
 * Drives the family team room's bottom bar. The whole bar shows or hides from the visitor mode and
 * the join state, and the game icon is hidden while the play center reports no games. Clicks open
 * the settings dialog, open the sticker panel and log the event, route to the play center page, or
 * set sendingLiveData to start a comment. A mic limit of 30 clears the binding's visible flag and
 * blocks commenting for users who are known not to be managers.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.bottom

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.MicFamilyInfoBinding
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sticker.PartyStickerFragment
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.live.im.utils.setValueSafely
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.LayoutIds5
import unnamed.RouteParamUtils
import unnamed.ViewHost
import unnamed.ViewIds5
import unnamed.showDialog
import unnamed.showOrHide

class FamilyTeamBottomPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<MicFamilyInfoBinding, Any>(locator, host.viewLifecycleOwner) {

    /**
     * 房间信息
     */
    private val roomDetailViewModel = RoomDetailViewModel.of(host)

    /**
     * 家族语聊房信息
     */
    private val familyTeamViewModel = FamilyTeamDetailViewModel.obtain()
    private val headerViewModel = JoinTeamViewModel.getInstance()
    private val playCenterViewModel = PlayCenterViewModel.obtain()
    private val micViewModel = MicViewModel.obtain()
    /**
     * Kept so that a rebind removes the previous hasGames observer before adding a new one;
     * otherwise each onBind would stack another observer on the same LiveData.
     */
    private var hasGamesObserver: Observer<Boolean>? = null

    init {
        // Kotlin runs initializers in order, so this observer is registered after the view models
        // that onVisitorModeChanged reads are assigned.
        familyTeamViewModel.visitorModelLiveData.observe(host.viewLifecycleOwner, ::onVisitorModeChanged)
    }

    /**
     * The comment button sets sendingLiveData on this instance, and the layout receives it as
     * familyTeamViewModel.
     */
    private val familyTeamInfoViewModel = FamilyTeamViewModel.create()

    override fun getLayoutId(): Int = LayoutIds5.family_team_normal_bottom

    override fun onBind(binding: MicFamilyInfoBinding) {
        binding.clickListener = createClickListener()

        // Mic limit 30 hides the bar content. onVisitorModeChanged applies the same rule again whenever
        // the visitor mode changes.
        binding.visible = familyTeamViewModel.getMicLimit() != 30

        binding.headerViewModel = headerViewModel
        binding.micViewModel = micViewModel
        binding.familyTeamViewModel = familyTeamInfoViewModel

        hasGamesObserver?.let { playCenterViewModel.hasGames.removeObserver(it) }
        val observer = Observer<Boolean> {
            updateVisibility(binding, it)
        }
        hasGamesObserver = observer
        // Registered against the view lifecycle owner, so updates stop once the fragment's view is
        // destroyed.
        playCenterViewModel.hasGames.observe(host.viewLifecycleOwner, observer)
    }

    private fun onActionClick(view: View) {
        val activity = host.activity ?: return
        when (view.id) {
            ViewIds5.setting -> {
                activity.showDialog(
                    FamilyTeamSettingDialog::class.java
                )
            }
            ViewIds5.comment -> {
                val micLimit = familyTeamViewModel.getMicLimit()
                // Example: with mic limit 30 and managerLiveData false, the click does nothing. If
                // managerLiveData is true or still null, the comparison with false fails and
                // commenting proceeds.
                if (micLimit == 30 && headerViewModel.managerLiveData.value == false) {
                    return
                }
                familyTeamInfoViewModel.sendingLiveData.setValueSafely(true)
            }
            ViewIds5.emoji -> {
                PartyStickerFragment.show(activity, roomDetailViewModel.currentLiveRoomNo, "family")
                // The log takes the room number from familyTeamViewModel's room detail, which may
                // be null. It does not use the roomDetailViewModel number that opened the panel.
                ActionEvent.get().doLog {
                    setMspm("26.P133.S000.M000.K586.23734")
                    addResource(
                        resourceId = familyTeamViewModel.roomDetailLiveData.value?.liveRoomNo?.toString(),
                        resourceType = "liveroomno"
                    )
                }
            }
            ViewIds5.game -> {
                host.activity?.let {
                    KRouter.route(
                        UriRequest(
                            it,
                            RouteParamUtils.buildPathUri(listOf("party/playCenter"))
                        )
                    )
                }
            }
        }
    }

    /**
     * 根据访客模式控制底栏显示
     */
    private fun onVisitorModeChanged(visitorMode: Int?) {
        // The let returns the value unchanged, so only a null join state is replaced, and null
        // counts as not joined.
        val joined = headerViewModel.joinedLiveData.value?.let {
            it
        } ?: false
        // && binds tighter than ||, so the bar shows when the user has joined or the mode is
        // exactly 1. For example, a user who has not joined sees no bar when the mode is 2 or
        // null.
        val showBar = joined || visitorMode != null && visitorMode == 1
        showOrHide(showBar)
        // binding is null before onBind, so the safe call skips this until the bar is bound;
        // onBind applies the same rule itself.
        binding?.visible = familyTeamViewModel.getMicLimit() != 30
    }

    private fun createClickListener() = View.OnClickListener { v ->
        onActionClick(v)
    }

    /**
     * hasGames comes from playCenterViewModel.hasGames. When it is false, iconTwo is GONE rather than
     * INVISIBLE.
     */
    private fun updateVisibility(binding: MicFamilyInfoBinding, hasGames: Boolean) {
        // GONE also frees the icon's layout space, so the neighbouring views can shift.
        binding.iconTwo.visibility = if (hasGames) View.VISIBLE else View.GONE
    }
}
