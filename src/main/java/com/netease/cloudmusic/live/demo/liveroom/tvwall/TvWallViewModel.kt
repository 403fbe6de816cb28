/*
 * Pulls scrolling-wall notices from the server on a repeating timer and shows them one at a time
 * through noticeLiveData. startPolling queues pollTask on a main-thread Handler, and pollTask asks
 * the lazily built repository for notices newer than lastTimestamp. The repository's observer
 * schedules the next fetch after a configured delay, whether the fetch fails or succeeds. On
 * success it saves the new timestamp and, unless invites are disabled, replaces the queue and
 * restarts the rotation. PollRunnable then cycles the queue every 3 s, and onCleared removes both
 * pending callbacks.
 */
package com.netease.cloudmusic.live.demo.liveroom.tvwall

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import unnamed.BaseViewModel
import unnamed.SimilarConfigs
import unnamed.isInviteDisabled
import java.util.LinkedList

/**
 * @Description 语音房间公告栏-VM
 */
class TvWallViewModel : BaseViewModel() {
    //时间戳
    private var lastTimestamp = 0L

    //公告列表
    private val notices = LinkedList<Notice>()

    //当前显示的公告
    val noticeLiveData = LifeLiveData<Notice>()

    /**
     * lastTimestamp is read when the task runs, so each request carries the timestamp of the
     * previous response, or 0 before any response.
     */
    private val pollTask = Runnable { repository.getTvWall(lastTimestamp) }

    /**
     * Being lazy, the data source and its observer are only created the first time pollTask runs.
     */
    private val repository by lazy {
        TvWallDataSource(viewModelScope).apply {
            // The config value is in seconds; with the default of 60 it becomes 60 * 1000 = 60000
            // ms between fetches.
            val pollDelay = SimilarConfigs.instance.getConfig("global#carGameActivityBannerPollTime", 60).toLong() * 1000
            mediator.observeForeverDefault(
                reportError = false,
                onError = {
                    //拉取报错
                    schedulePoll(pollDelay)
                },
                onData = { _, resp ->
                    //拉取列表
                    schedulePoll(pollDelay)
                    lastTimestamp = resp.timestamp
                    if (isInviteDisabled())
                        return@observeForeverDefault
                    resp.tvwalls?.let { tvwalls ->
                        notices.clear()
                        notices.addAll(tvwalls)
                        // Removing the pending rotation before posting keeps a single rotation
                        // chain, so new data cannot make notices change twice as often.
                        handler.removeCallbacks(pollRunnable)
                        handler.post(pollRunnable)
                    }
                })
        }

    }

    /**
     * The main looper is used so PollRunnable can assign noticeLiveData.value, which must be set
     * on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Removing first means at most one fetch is ever pending, even if both startPolling and a
     * response schedule one.
     */
    private fun schedulePoll(delay: Long) {
        handler.removeCallbacks(pollTask)
        handler.postDelayed(pollTask, delay)
    }

    /**
     * Both callbacks are removed so that no fetch or rotation runs on this Handler after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(pollTask)
        handler.removeCallbacks(pollRunnable)
    }

    /**
     * With the queue [A, B, C], run publishes A and leaves [B, C, A], so B shows 3 s later; an
     * empty queue ends the chain until new data posts it again.
     */
    inner class PollRunnable() : Runnable {
        override fun run() {
            if (notices.isEmpty())
                return
            noticeLiveData.value = notices.poll()
            notices.offer(noticeLiveData.value!!)
            handler.postDelayed(this, 3000)
        }
    }

    private val pollRunnable = PollRunnable()

    /**
     * The first fetch runs 3 s after this call, and every later fetch waits pollDelay.
     */
    fun startPolling() {
        schedulePoll(3 * 1000L)
    }
}
