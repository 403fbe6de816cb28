/*
 * Wraps the layout pass of FocusBottomLinearLayoutManager, catching and dropping any exception
 * thrown while laying out children, which leaves that pass incomplete instead of crashing.
 */
package com.netease.cloudmusic.live.demo.chat

import android.content.Context
import androidx.recyclerview.widget.FocusBottomLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ChatHolderLayoutManager(context: Context) : FocusBottomLinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 捕获布局过程中抛出的异常
        Result.runCatching {
            super.onLayoutChildren(recycler, state)
        }
    }
}
