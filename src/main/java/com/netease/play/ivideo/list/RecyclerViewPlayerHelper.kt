/*
 * Decides which visible list item should play video and switches playback to it once the list
 * settles. Fragment resume, the scroll state reaching idle and adapter changes all go through
 * playDelay. playDelay restarts a 500 ms coroutine on the host's lifecycleScope, which then calls
 * updatePlayer. On pause the pending job is cancelled and the current item is stopped.
 * currentPlayer is the only playback state, and it is replaced whenever the chosen item differs.
 */
package com.netease.play.ivideo.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.attach
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Playable
import unnamed.isFragmentInvalid
import unnamed.logVideo

/**
 * 管理 [RecyclerView] 滚动时自动播放/停止视频
 */
class RecyclerViewPlayerHelper(
    val host: Fragment,
    private val recyclerView: RecyclerView
) {

    /**
     * Holds the single pending delayed update; it is cancelled on pause and replaced by each new
     * playDelay call.
     */
    private var playDelayJob: Job? = null

    private var currentPlayer: Playable? = null

    init {
        host.attach(onResume = {
            logVideo("$host:resume")
            playDelay()
        }, onPause = {
            logVideo("$host:pause")
            playDelayJob?.cancel()
            currentPlayer?.stop()
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logVideo("$host:scroll_state_idle")
                    playDelay()
                }
            }
        })
        // The observer is registered only if the adapter is already set when this helper is
        // constructed; an adapter attached later gets no observer, so its data changes will not
        // trigger playback updates.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                logVideo("$host:onChanged")
                playDelay()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                logVideo("$host:onItemRangeChanged")
                playDelay()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                logVideo("$host:onItemRangeInserted")
                playDelay()
            }
        })
    }

    private fun findPlayableItem(): Playable? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        // Scans visible positions from first to last, so the topmost holder that is Playable and
        // reports canPlay wins; positions without a bound holder return null and are skipped.
        for (pos in firstItemPosition..lastItemPosition) {
            val vh = recyclerView.findViewHolderForAdapterPosition(pos)
            if (vh is Playable && vh.canPlay()) {
                return vh
            }
        }

        return null
    }

    private fun playDelay() {
        // Cancelling first collapses a burst of events, such as several adapter notifications,
        // into one updatePlayer call 500 ms after the last event.
        playDelayJob?.cancel()
        playDelayJob = host.lifecycleScope.launch {
            delay(500)
            updatePlayer()
        }
    }

    /**
     * Public, so callers can force an immediate update that skips the 500 ms delay.
     */
    fun updatePlayer() {
        if (host.isFragmentInvalid()) {
            return
        }

        val targetPlayer = findPlayableItem()

        logVideo("targetPlayer=$targetPlayer, currentPlayer=$currentPlayer")

        // For the same item, play is called again so that a player stopped by onPause resumes. For
        // a different item, the old one is stopped before the new one becomes current; a null
        // target means nothing plays.
        if (targetPlayer == currentPlayer) {
            currentPlayer?.play()
        } else {
            currentPlayer?.stop()
            currentPlayer = targetPlayer
            targetPlayer?.play()
        }
    }
}
