/*
 * Shows a list of game center items in an auto-looping banner. onBind attaches one lazily created
 * adapter to the banner, and each bindMeta replaces that adapter's items with the new list, so the
 * banner keeps a single adapter across updates.
 */
package com.netease.cloudmusic.live.demo.minigame.index.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.netease.cloudmusic.live.demo.databinding.MinigamePendantBinding
import com.netease.cloudmusic.live.demo.minigame.index.MiniGameListViewModel
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto
import com.netease.cloudmusic.structure.plugin.PluginBase

import unnamed.LayoutIds
import unnamed.MiniGamePendantAdapter
import unnamed.ViewHost

class NewMiniGameRewardEntry(locator: ViewHost, val host: Fragment) :
    PluginBase<MinigamePendantBinding, List<GameCenterShowDto>>(locator, host, autoShow = false) {

    private val viewModel by lazy {
        ViewModelProvider(host).get(MiniGameListViewModel::class.java)
    }

    private val adapter by lazy {
        // requireContext throws if the fragment is detached when the adapter is first used.
        MiniGamePendantAdapter(host.requireContext())
    }
    override fun getLayoutId(): Int = LayoutIds.layout_new_mini_game_getreward_entry


    override fun onBind(binding: MinigamePendantBinding) {
        super.onBind(binding)
        binding.banner.setAutoLoop(true)
        binding.banner.setAdapter(adapter)
    }

    override fun bindMeta(meta: List<GameCenterShowDto>, isFirstBind: Boolean) {
        super.bindMeta(meta, isFirstBind)
        adapter.replaceItems(meta)
    }
}
