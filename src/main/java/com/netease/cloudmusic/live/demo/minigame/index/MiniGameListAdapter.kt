package com.netease.cloudmusic.live.demo.minigame.index

import android.view.View
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.live.demo.minigame.meta.IMiniGameItem

/**
 * Adapter of the mini game list. The retry of its status row reloads the list.
 */
class MiniGameListAdapter(helper: MiniGameListHelper) :
    MultiTypeAdapter<IMiniGameItem>(View.OnClickListener {
        helper.getViewModel3<MiniGameListViewModel>()?.reload()
    })
