/*
 * Lays out RecyclerView children like a plain LinearLayoutManager, but an
 * IndexOutOfBoundsException thrown by the base layout pass is caught and reported as a developer
 * statistic instead of crashing the app.
 */
package com.netease.appcommon.ui.manager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.core.statistic.IStatistic
import unnamed.ServiceFacade

class CatchLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attributeSet, defStyle, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The exception is swallowed even when no IStatistic service is returned, so that
            // layout pass simply ends wherever super stopped.
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI("CatchLinearLayoutManager", "exception", e.toString())
        }
    }

}
