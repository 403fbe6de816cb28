package com.netease.cloudmusic.live.demo.minigame.index.ui

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.NoticeSwitcherBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds5
import unnamed.ViewHost

/**
 * The floating notice strip at the top of the mini game list, on layout_game_list_floating_screen.
 */
class MiniGameListPresenter(locator: ViewHost, host: Fragment) :
    PluginBase<NoticeSwitcherBinding, Any>(locator, host) {

    override fun getLayoutId(): Int = LayoutIds5.layout_game_list_floating_screen
}
