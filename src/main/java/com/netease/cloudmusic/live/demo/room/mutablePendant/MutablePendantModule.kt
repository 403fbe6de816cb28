package com.netease.cloudmusic.live.demo.room.mutablePendant

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import unnamed.ViewGroupHolder

/**
 * Module of the room's coin pendant: its view goes into the cash box of the live info panel.
 */
class MutablePendantModule {

    fun createPlugin(host: Fragment, binding: LiveInfoLayoutBinding): MutablePendantPlugin {
        return MutablePendantPlugin(ViewGroupHolder<ConstraintLayout>(binding.liveInfoPanel.cashBox), host)
    }
}
