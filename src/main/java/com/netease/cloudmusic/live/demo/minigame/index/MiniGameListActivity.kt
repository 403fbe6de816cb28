package com.netease.cloudmusic.live.demo.minigame.index

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase

/**
 * Hosts the mini game list page, handing it the extras it was started with (showReward,
 * openMiniGame).
 */
open class MiniGameListActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MiniGameListFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
