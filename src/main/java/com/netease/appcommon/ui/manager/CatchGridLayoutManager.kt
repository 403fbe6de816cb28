package com.netease.appcommon.ui.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.core.statistic.IStatistic
import unnamed.ServiceFacade

/**
 * The grid form of [CatchLinearLayoutManager]: an IndexOutOfBoundsException in a layout pass is
 * logged through the statistic service instead of crashing.
 */
class CatchGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI("CatchGridLayoutManager", "exception", e.toString())
        }
    }
}
