/*
 * Plays a queue of TV wall notices one at a time through a PriorNoticePlugin drawn into the
 * holder's container. render either loads a new list into the queue and starts playback, or, for
 * the same data, resumes only when items remain and nothing is showing. A self-rescheduling
 * runnable on the main handler pops the head, shows it and posts itself again after that notice's
 * duration plus one second. When the plugin reports a notice while the queue is empty, the room
 * view model's TV wall is cleared. The host context must be a FragmentActivity.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.TvNoticeBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWall
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import com.netease.cloudmusic.live.demo.liveroom.tvwall.PriorNoticePlugin
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice

import java.util.LinkedList

import unnamed.ItemClickListener
import unnamed.MainThreadPoster

class TvNoticeHolder(val binding: TvNoticeBinding) : TypeBindingViewHolder<TvWallData, TvNoticeBinding>(binding) {

    /**
     * Lazy, but init touches it, so it is built during construction with the holder's context as
     * host.
     */
    private val noticePlugin: PriorNoticePlugin by lazy {
        PriorNoticePlugin(getHost(), binding.container, pageIndex = 2, inMain = false)
    }

    /**
     * Used first in, first out: poll removes the head notice.
     */
    private val tvNoticeQueue = LinkedList<TvWall>()
    /**
     * The last data object rendered. render compares it with == to tell a rebind of the same data
     * from a new list.
     */
    private var tvNoticeData: TvWallData? = null

    private val tvNoticeShowRunnable = object : Runnable {
        override fun run() {
            val notice = tvNoticeQueue.poll()
            // Dropping any pending post before reposting keeps at most one scheduled run, so
            // direct calls from render don't start a second timer.
            MainThreadPoster.mainHandler.removeCallbacks(this)
            if (notice != null) {
                // An empty queue means nothing is posted, so the chain stops until render refills
                // it.
                noticePlugin.show(PriorNotice(notice, 0, 0L))
                // Show the next notice one second after the current one ends
                MainThreadPoster.mainHandler.postDelayed(this, (notice.duration + 1L) * 1000L)
            }
        }
    }

    private val liveVm by lazy {
        ViewModelProvider(getHost())[LiveRoomViewModel::class.java]
    }

    init {
        noticePlugin.setNoticeListener(object : PriorNoticePlugin.NoticeListener {

            // Clears the view model's TV wall when the listener fires and no notices remain
            // queued.
            override fun onNotice(notice: Notice?) {
                if (tvNoticeQueue.isEmpty()) {
                    liveVm.clearTvWall()
                }
            }

        })
    }

    private fun getHost(): FragmentActivity {
        return context as FragmentActivity
    }

    override fun render(
        data: TvWallData?,
        position: Int,
        listener: ItemClickListener<TvWallData>?
    ) {
        super.render(data, position, listener)
        val tvwalls = data?.tvwalls
        if (data != null && tvwalls != null) {
            // For the same data, playback restarts only if notices remain and the plugin is idle,
            // so a notice already on screen is not cut short.
            if (data == tvNoticeData) {
                //同一个数据列表，检测播放
                if (!tvNoticeQueue.isEmpty() && !noticePlugin.isShowing()) {
                    tvNoticeShowRunnable.run()
                }
            } else {
                tvNoticeData = data
                // A new list replaces whatever was still queued from the previous data.
                tvNoticeQueue.clear()
                tvNoticeQueue.addAll(tvwalls)
                tvNoticeShowRunnable.run()
            }
        }
    }
}
