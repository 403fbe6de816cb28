/*
 * Sets up the header of the detection screen: the title is drawn bold, and the cancel view ends
 * the check through the view model with the user-cancel message.
 */
package com.netease.cloudmusic.live.realman.realman.plugin

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.realman.databinding.LiveRealmanLayoutRealmanHeadBinding
import com.netease.cloudmusic.live.realman.realman.BaseViewModel
import unnamed.DetectionPlugin
import unnamed.Layouts
import unnamed.Strings
import unnamed.ViewHost

class RealManHeadPlugin(locator: ViewHost, input: FragmentActivity, util: BaseViewModel): DetectionPlugin<LiveRealmanLayoutRealmanHeadBinding, Any>(locator, input, util) {

    init {
        setIsShow(true)
    }

    override fun onBindView(binding: LiveRealmanLayoutRealmanHeadBinding) {
        super.onBindView(binding)
        // Fake bold thickens the title's paint rather than switching to a bold typeface.
        binding.tvTitle.paint.isFakeBoldText = true
        binding.vCancel.setOnClickListener{
            realManUtil.onCheckComplete(msg = it.context.getString(Strings.liverealman_userCancel))
        }
    }

    override fun getLayoutId(): Int {
        return Layouts.live_realman_layout_realman_head
    }
}
