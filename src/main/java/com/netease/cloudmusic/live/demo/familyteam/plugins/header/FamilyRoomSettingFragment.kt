/*
 * A narrow bottom dialog of room actions whose data-bound layout uses the shared JoinTeamViewModel
 * and sends every click through handleClick. Each recognised button dismisses the dialog first,
 * then opens mode settings, minimizes the room with a log event, routes to an internal party page,
 * or leaves the room. Leaving asks for confirmation when the user is waiting in the mic queue or
 * holds a mic, and otherwise exits at once.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.FamilyFragmentRoomSettingBinding
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.setting.ModeSettingFragment
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.BottomDialogConfig
import unnamed.RouterHelper
import unnamed.StringResourceIds5
import unnamed.StyledTextItem
import unnamed.TransparentBackground
import unnamed.ViewIds5

class FamilyRoomSettingFragment : CommonDialogFragment() {

    /**
     * Inflated lazily on first access in createContentView, because requireContext would throw if
     * it were read before the fragment is attached.
     */
    private val binding: FamilyFragmentRoomSettingBinding by lazy {
        FamilyFragmentRoomSettingBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val viewModel: JoinTeamViewModel = JoinTeamViewModel.getInstance()

    /**
     * Transparent background with a fixed width of 146dp, converted to pixels by dp().
     */
    override fun createSettings(): BottomDialogConfig = TransparentBackground(context).apply {
        setWidth(146.dp())
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding.apply {
            // Setting the lifecycle owner lets the layout's bindings observe LiveData in
            // headerViewModel while the dialog is alive.
            this.lifecycleOwner = this@FamilyRoomSettingFragment
            headerViewModel = viewModel
            clickListener = View.OnClickListener {
                handleClick(it)
            }
        }
        return binding.root
    }

    private fun handleClick(view: View) {
        when (view.id) {
            ViewIds5.setting -> {
                dismiss()
                activity?.let {
                    RouterHelper.open(it, ModeSettingFragment::class.java)
                }
            }

            ViewIds5.minimize -> {
                // enterMini runs before the log, so the room number is read from roomDetail after
                // minimizing; a null room detail or room number logs a null id.
                dismiss()
                RoomDetailViewModel.instance().enterMini()
                ActionEvent.get().doLog {
                    setMspm("26.P133.S000.M000.K596.23754")
                    val roomDetail = RoomDetailViewModel.instance().roomDetail
                    appendBIResource(id = roomDetail?.liveRoomNo?.toString(), type = "liveroomno")
                }
            }

            ViewIds5.gameEnter -> {
                dismiss()
                context?.let { ctx ->
                    KRouter.routeInternal(
                        ctx,
                        "gmoyi://nmy/party/home?tab=1"
                    )
                }
            }

            ViewIds5.leave -> {
                dismiss()
                val partyViewModel = PartyMicQueueViewModel.getInstance()
                // The queue is checked first, so a user who is both queued and on mic sees the
                // apply-exit tip; 0 means no confirmation is needed.
                val contentResId = when {
                    partyViewModel.queueHasItems.value == true -> StringResourceIds5.chatRoom_inApplyExitTip
                    MicViewModel.obtain().occupiedLive.value == true -> StringResourceIds5.chatRoom_onMicExitTip
                    else -> 0
                }
                // Only the positive button calls leaveRoom; the negative button carries no action
                // of its own.
                if (contentResId != 0) {
                    activity?.let { ctx ->
                        DialogHelper.show(
                            AlertDialogBuilder(
                                ctx
                            )
                                .setContent(
                                    StyledTextItem(
                                        textRes = contentResId
                                    )
                                )
                                .setPositiveButton(
                                    ActionTextItem(
                                        stringRes = StringResourceIds5.common_confirm,
                                        onClick = { leaveRoom() }
                                    )
                                )
                                .setNegativeButton(
                                    ActionTextItem(
                                        stringRes = StringResourceIds5.common_cancel
                                    )
                                )
                        )
                    }
                } else {
                    leaveRoom()
                }
            }
        }
    }

    /**
     * Every leave path ends here, whether it was confirmed in the dialog or taken directly.
     */
    private fun leaveRoom() {
        RoomDetailViewModel.instance().exit()
    }


}
