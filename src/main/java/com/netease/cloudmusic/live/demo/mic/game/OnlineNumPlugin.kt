/*
 * Drives the online count label inside the mic group layout. It shows the synced online count, and
 * on a debounced tap it opens the online list dialog and logs an action event.
 */
package com.netease.cloudmusic.live.demo.mic.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.databinding.PartyGameMicLayoutBinding
import com.netease.cloudmusic.live.demo.databinding.LayoutPartyGameMicOnlineNumItemBinding
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineDialog
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent

class OnlineNumPlugin(
    private val host: Fragment,
    private val binding: PartyGameMicLayoutBinding,
    private val pluginOwner: LifecycleOwner
) {
    private val viewModel by lazy { SyncViewModel.create() }

    init {
        // Observation is tied to pluginOwner, so updates stop with that lifecycle.
        viewModel.onlineCountLive.observe(pluginOwner) {
            onOnlineNumChanged(it)
        }
        getOnLineNumBinding().textView.setOnDebounceClickListener {
            onOnlineNumClick()
        }
    }

    private fun getOnLineNumBinding(): LayoutPartyGameMicOnlineNumItemBinding {
        return binding.onlineNum
    }

    private fun onOnlineNumChanged(onlineNum: Int?) {
        // Null or negative counts display as "0"; for example, -1 shows "0" and 12 shows "12".
        val value = if (onlineNum == null || onlineNum < 0) "0" else onlineNum.toString()
        getOnLineNumBinding().setText(value)
    }

    private fun onOnlineNumClick() {
        // requireActivity throws if the host fragment is no longer attached.
        OnlineDialog.show(host.requireActivity())
        ActionEvent.getInstance().doLog {
            mspm = "26.P57.S000.M000.K314.20945"
        }
    }
}
