package com.netease.cloudmusic.live.demo.bottom.pk

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveToggleBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkEntranceMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkMatchSelectRequestMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds5
import unnamed.PkEntranceBubbleConfig
import unnamed.ViewHost

/**
 * The PK bubble over the bottom bar's PK entrance: each entrance state of PkStateViewModel (an invite from another
 * room, ...) is shown for its time with the other room's name. An invite offers the accept button, which answers it
 * with the agree action that fits the invite.
 */
class BottomPkViewModel(
    host: Fragment,
    locator: ViewHost,
) : PluginBase<LiveToggleBinding, PkEntranceBubbleConfig>(locator, host.viewLifecycleOwner) {

    private val stateViewModel = PkStateViewModel.provide()

    init {
        stateViewModel.entranceLiveData.observe(host.viewLifecycleOwner) { meta ->
            if (meta.state == PkEntranceMeta.PK_STATE_HIDE) {
                stateViewModel.clearPkState()
            } else {
                stateViewModel.applyPkConfig(
                    PkEntranceBubbleConfig(meta.state, otherRoomName = meta.otherRoomName, showDuration = meta.bubbleShowDuration)
                )
            }
        }
        stateViewModel.pkConfigLiveData.observe(host.viewLifecycleOwner) { render(it) }
    }

    override fun getLayoutId(): Int = LayoutIds5.layout_party_pk_entrance_bubble

    override fun onBind(meta: PkEntranceBubbleConfig, changed: Boolean) {
        super.onBind(meta, changed)
        val b = binding ?: return
        val action = agreeAction(meta.state)
        b.setLabel(meta.otherRoomName)
        // An invite made again shows the other accept button.
        b.setChecked(meta.state != PkEntranceMeta.PK_STATE_SHOW_INVITE)
        b.setSelected(action != null)
        b.setClickListener(action?.let {
            View.OnClickListener { _ ->
                PkEntranceViewModel.provide().requestMatchSelect(it)
                stateViewModel.clearPkState()
            }
        })
    }

    private fun agreeAction(state: Int): String? = when (state) {
        PkEntranceMeta.PK_STATE_SHOW_INVITE -> PkMatchSelectRequestMeta.OPERATOR_TYPE_AGREE
        PkEntranceMeta.PK_STATE_INVITE_AGAIN -> PkMatchSelectRequestMeta.OPERATOR_TYPE_AGREE_AGAIN
        PkEntranceMeta.PK_STATE_SECOND_INVITE -> PkMatchSelectRequestMeta.OPERATOR_TYPE_AGREE_AGAIN_ROOM_MEMBER
        else -> null
    }
}
