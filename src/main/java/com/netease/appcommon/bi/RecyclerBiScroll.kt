/*
 * Attaches a scroll listener that keeps the latest vertical delta. When scrolling settles to idle
 * and that delta was positive, it logs one ActionEvent tagged with the given mspm. Each listener
 * keeps its own state.
 */
package com.netease.appcommon.bi

import androidx.recyclerview.widget.RecyclerView
import unnamed.ActionEvent
import unnamed.AppLogger

class RecyclerBiScroll {
    companion object {

        fun bindScrollLog(recyclerView: RecyclerView, _mspm: String) {
            recyclerView.addOnScrollListener(ScrollLogListener(_mspm))
        }

        class ScrollLogListener(_mspm: String) : RecyclerView.OnScrollListener() {
            private val mspm: String = _mspm
            private var scrollDy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppLogger.log("BiScroll","states change $newState $scrollDy")
                // log once when a forward scroll comes to rest
                if (scrollDy > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resetting first means a later idle state without new scrolling logs nothing
                    // more.
                    scrollDy = 0
                    ActionEvent.obtain().doLog(recyclerView) {
                        setMspm(mspm)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                AppLogger.log("BiScroll","onscroll dy $dy")
                // Only the last delta is kept, so a fling ending with upward movement (dy < 0) is
                // never logged.
                scrollDy = dy
            }
        }
    }

}
