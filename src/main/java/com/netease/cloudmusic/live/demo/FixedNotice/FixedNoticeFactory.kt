/*
 * Builds the fixed-notice plugin for a fragment, passing it a LiveContainerAttacher over the
 * binding's live container as its view host.
 */
package com.netease.cloudmusic.live.demo.FixedNotice

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

class FixedNoticeFactory {

    fun create(
        host: Fragment,
        liveInfoBinding: LiveInfoLayoutBinding
    ): FixedNoticePlugin {
        return FixedNoticePlugin(host, LiveContainerAttacher(liveInfoBinding.liveContainer))
    }
}
