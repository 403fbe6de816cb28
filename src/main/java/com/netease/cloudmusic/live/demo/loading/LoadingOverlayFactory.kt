package com.netease.cloudmusic.live.demo.loading

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import unnamed.LoadingPlugin2

class LoadingOverlayFactory {

    fun createLoadingOverlay(host: Fragment, binding: LiveInfoLayoutBinding): LoadingPlugin2 {
        // Wraps binding.liveContainer in an attacher that constrains the overlay to all four parent
        // edges.
        return LoadingPlugin2(host, ConstraintFillAttacher(binding.liveContainer))
    }

}
