package com.netease.cloudmusic.live.demo.minigame.index

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase

/**
 * The mini game list page; MiniGameListHelper builds its view and list.
 */
class MiniGameListFragment : FragmentBase() {

    private val contentHelper = MiniGameListHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(contentHelper)
    }
}
