/*
 * Renders one game entry cell with two parts: an auto-looping banner of the entry's games, and a
 * rotating notice wall fed by the entry's wall list. render resets all wall state, fills the
 * banner adapter, pads the cell by the parity of the data index, and starts the wall loop at once.
 * The loop is a Runnable on a main-thread Handler. Each run shows one notice and then reposts
 * itself after that notice's duration, cycling by index modulo the list size. onDetach removes
 * every pending post so the loop stops with the holder.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import androidx.core.view.isVisible
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.ItemRoomGameEntryBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice
import com.netease.cloudmusic.live.demo.notice.widget.NoticeView
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.GameEntryAdapter
import unnamed.ItemClickListener
import unnamed.MinigameNoticeRenderer
import unnamed.setTextWithSpans

class LiveRoomGameEntryHolder(val binding: ItemRoomGameEntryBinding) :
    TypeBindingViewHolder<GameEntryData, ItemRoomGameEntryBinding>(binding) {

    private val adapter by lazy { GameEntryAdapter() }
    private val factory by lazy { MinigameNoticeRenderer(binding.root.context) }
    private val handler = Handler(Looper.getMainLooper())
    private val walls = ArrayList<Notice>()
    /**
     * Each run first stops the marquee of the previously shown view. It then hides the wall if the
     * list is empty, or shows the next notice and reschedules itself. Because the index wraps by
     * modulo, three notices and index 4 show walls[1].
     */
    private val wallRunnable = Runnable {
        tempNoticeView?.cancelScroll()
        tempNoticeView = null
        if (walls.isEmpty()) {
            binding.gameEntryWallContainer.isVisible = false
        } else {
            val notification = walls[index % walls.size]
            val noticeData = factory.createNoticeItem(
                PriorNotice(
                    notification, 0, System.currentTimeMillis()
                )
            )
            binding.wallIcon.background = noticeData.rightIcon
            // The switcher's hidden next view is filled before showNext so the new text appears as
            // it switches in. If that view is not a NoticeView, nothing is filled or scrolled, but
            // the switch and reschedule still happen.
            val nextView = binding.noticeSwitcher.nextView as? NoticeView
            nextView?.let {
                it.setTextWithSpans(noticeData.value)
                it.startScroll(notification.duration)
                tempNoticeView = it
            }
            binding.noticeSwitcher.showNext()
            // The next run waits for this notice's duration, the same value given to startScroll,
            // so each notice scrolls for as long as it is displayed.
            startWallRunnable(notification.duration)
            index++
        }
    }

    init {
        binding.noticeSwitcher.setFactory {
            NoticeView(binding.root.context).apply {
                gravity = Gravity.CENTER
                setTextSize(10f)
                marqueeRepeatLimit = -1
                setEllipsize(TextUtils.TruncateAt.MARQUEE)
            }
        }
        binding.gameEntryBanner.setAdapter(adapter)
        binding.gameEntryBanner.setAutoLoop(true)
        binding.gameEntryBanner.attach(binding.bannerContainer, false)
    }

    /**
     * Declared after init but only read when wallRunnable runs, which happens after construction,
     * so its initial value is already set.
     */
    private var index = 0
    var tempNoticeView: NoticeView? = null

    private fun cancelWallRunnable() {
        handler.removeCallbacks(wallRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Cancelling first keeps at most one run of the wall loop pending; the default zero delay runs
     * it on the next main-loop turn.
     */
    private fun startWallRunnable(but: Long = 0) {
        cancelWallRunnable()
        handler.postDelayed(wallRunnable, but)
    }

    override fun onDetach() {
        handler.removeCallbacks(wallRunnable)
        handler.removeCallbacksAndMessages(null)
        super.onDetach()
    }

    override fun render(data: GameEntryData?, position: Int, listener: ItemClickListener<GameEntryData>?) {
        super.render(data, position, listener)
        // Resetting the index, the list and any pending run first keeps a rebound holder from
        // continuing the previous entry's rotation.
        index = 0
        walls.clear()
        cancelWallRunnable()
        binding.gameEntryWallContainer.isVisible = data?.gameWallList?.isNotEmpty() == true
        binding.gameEntryBanner.setPageChangeCallback(GameEntryPageChangeCallback(data, this))
        adapter.setItems(data?.gameList.orEmpty())
        if (data != null) {
            // Even indices get 20dp at the start and 5dp at the end, and odd indices the reverse;
            // index 3 gives 5dp start and 20dp end.
            val isLeft = data.index % 2 == 0
            binding.root.setPaddingRelative(
                if (isLeft) { dp(20) } else { dp(5) },
                dp(5),
                if (isLeft) { dp(5) } else { dp(20) },
                dp(10)
            )
            walls.addAll(data.gameWallList)
            // Posted with no delay so the first notice appears right away; with an empty list, the
            // first run just hides the container.
            startWallRunnable()
        }
        ActionEvent.impress().doLog {
            mspm = "26.P55.S000.M000.K544.23579"
        }
    }

}
