/*
 * Binds one GiftTarget to a row and handles taps on it. A tap on the current user's own entry only
 * shows a toast. Any other tap flips the target's selected flag and reports it through onSelect,
 * which the adapter uses to refresh the row. It then logs a click with the live room id, the new
 * state and the row's position.
 */
package com.netease.heatup.gift.impl.top

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.databinding.TargetItemBinding
import com.netease.heatup.gift.impl.meta.GiftTarget
import unnamed.ActionEvent
import unnamed.StringResIds2

class TargetHolder(private val binding: TargetItemBinding,
                   private val onSelect: ((GiftTarget) -> Unit)?)
    : NovaRecyclerView.NovaViewHolder(binding.root) {

    fun bind(target: GiftTarget?, index: Int, liveRoomId: String?) {
        // A null target from an out-of-range position binds nothing.
        target ?: return
        binding.target = target
        // The listener captures this bind's index, so each rebind replaces it with the row's
        // current position.
        binding.root.setOnClickListener {
            targetListClickLog(target, index, liveRoomId)
        }
    }

    private fun targetListClickLog(target: GiftTarget, index: Int, liveRoomId: String?) {
        if (target.profile.isMe) {
            ToastHelper.showToast(StringResIds2.gift_toastSendToSelf)
            return
        }
        // The flag flips before onSelect and before the log, so both see the new state.
        target.selected = !target.selected
        onSelect?.invoke(target)
        // The position is logged 1-based, so row 0 is sent as 1.
        ActionEvent.click().doLog {
            mspm = "26.P57.S000.M000.K335.20984"

            // 直播间id
            appendBIResource(id = liveRoomId, type = "liveroomno")
            appendBIResource(id = if (target.selected) "select" else "notselect", type = "type")

            // 选项索引号
            put("_resource_2_name", (index + 1).toString())
        }
    }
}
