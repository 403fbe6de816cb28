/*
 * Shows one notice banner at a time for NoticeMessageQueue, which is passed in as the queue and
 * feeds PriorNotice items through the QueuePlugin base class. show() builds the banner's item
 * state, binds it, wires the click, fades the root in over 300 ms and only then starts the text
 * scroll, logging analytics as each notice appears and when it is clicked. finishCurrent() fades
 * the banner out and hands control back to the base class only after a further 300 ms delay.
 * reset() cancels any of that fade or delayed work still in flight.
 */
package com.netease.cloudmusic.live.demo.notice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.databinding.NoticeBinding
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.notice.meta.NoticeMessage
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.queue.QueuePlugin
import unnamed.ActionEvent
import unnamed.EventLogger
import unnamed.LayoutIds
import unnamed.NoticeBanner
import unnamed.ItemViewState
import unnamed.ViewHost
import unnamed.setTextWithSpans
import unnamed.showOrHide

/**
 * Created by NoticeMessageQueue as its only server, with the host fragment's view lifecycle owner
 * as the lifecycle input.
 */
class NoticeDisplayQueue(
    private val host: Fragment,
    queue: NoticeMessageQueue,
    locator: ViewHost,
    input: LifecycleOwner,
) : QueuePlugin<NoticeBinding, PriorNotice, NoticeMessage>(locator, queue, input, 10000L) {

    /**
     * Cached on first use, so show() and click handling read the room number, room detail and page
     * state from one instance.
     */
    private val roomVm by lazy { RoomDetailViewModel.instance() }
    /**
     * Calls the base finishCurrent directly and skips the fading override below, so running it
     * after a fade-out ends the item once instead of starting another fade.
     */
    private val hideAction = Runnable { super.finishCurrent() }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_notice_plugin
    }

    /**
     * Passes false and the current meta to showOrHide rather than finishing the item.
     */
    override fun dismissCurrent() {
        showOrHide(false, getMeta())
    }

    override fun onBind(binding: NoticeBinding) {
        // The base-class animatorListener is attached while a binding exists and cleared again in
        // onUnbind, so the view never keeps a listener past its binding.
        binding.noticeView.setListener(animatorListener)
    }

    override fun onUnbind(binding: NoticeBinding) {
        binding.noticeView.setListener(null)
    }

    /**
     * Finishing takes about 600 ms in total: a 300 ms fade to transparent, then GONE, then another
     * 300 ms before the base class moves on.
     */
    override fun finishCurrent() {
        val binding = getBinding()
        val view = binding?.root
        if (view != null) {
            view.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        // reset() removes this callback if it is still waiting, so a reset during
                        // the gap does not finish an item a second time.
                        view.postDelayed(hideAction, 300)
                    }
                })
        } else {
            // With no bound view there is nothing to fade, so the item ends at once.
            super.finishCurrent()
        }
    }

    override fun reset() {
        super.reset()
        val binding = getBinding()
        val view = binding?.root
        if (view != null) {
            // The listener is cleared before cancel so the fade-out's end callback cannot hide the
            // view and post hideAction after the reset.
            view.animate().setListener(null).cancel()
            view.removeCallbacks(hideAction)
            view.visibility = View.GONE
            getBinding()?.noticeView?.cancelScroll()
        }
    }

    /**
     * The item state is built from the PriorNotice before super.show, and the view is filled only
     * if a binding exists after it.
     */
    override fun show(enter: PriorNotice, immediate: Boolean) {
        val notice = enter.notice
        // Without an attached activity the method returns early, so super.show is never reached
        // and nothing is displayed.
        val activity = host.activity ?: return
        val noticeData = NoticeBanner(activity, roomVm.currentLiveRoomNo).createNoticeItem(enter)
        super.show(enter, immediate)
        val binding = getBinding()
        if (binding != null) {
            // Logged every time a notice is displayed; the value resource is "high" only when
            // isTvWallHighValue is exactly true, so null counts as "low".
            ActionEvent.click().doLog {
                mspm = "26.P80.S000.M000.K340.21254"
                appendBIResource(resourceId = notice.biType, resourceType = "type")
                appendBIResource(resourceId = "room", resourceType = "loc")
                appendBIResource(resourceId = if (notice.isTvWallHighValue == true) "high" else "low", resourceType = "value")
            }

            binding.setNoticeData(noticeData)
            binding.noticeView.setTextWithSpans(noticeData.value)
            binding.noticeView.requestLayout()
            // Only enabled items get a click handler, and for tv-wall notices a clientClick event
            // is logged right when the handler is set up.
            if (noticeData.enabled) {
                binding.bannerFrame.setOnClickListener {
                    handleNoticeClick(notice, this, noticeData, it)
                }
                if (notice.tvWallKey.isNotEmpty()) {
                    EventLogger.logRomMessage(
                        "globalIm",
                        "clientClick",
                        notice.tvWallKey,
                        "ROOM_GLOBAL_IM",
                        roomVm.roomDetail?.liveRoomNo?.toString() ?: ""
                    )
                }
            } else {
                // Disabled items leave the frame unclickable.
                binding.bannerFrame.isClickable = false
            }

            // Alpha is reset to 0 first, so each notice fades in over 300 ms even if the view was
            // left opaque.
            binding.root.alpha = 0f
            binding.root.animate()
                .alpha(1f)
                .setDuration(300L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Scroll position is reset as the fade starts, so a new notice does not
                        // continue from the previous one's offset.
                        binding.noticeView.resetPosition()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The duration is multiplied by 1000 before it is passed on, so a notice
                        // duration of 5 starts a scroll of 5000.
                        binding.noticeView.startScroll(notice.duration * 1000)
                    }
                })

            if (notice.tvWallKey.isNotEmpty()) {
                EventLogger.logRomMessage(
                    "globalIm",
                    "clientView",
                    notice.tvWallKey,
                    "ROOM_GLOBAL_IM",
                    roomVm.roomDetail?.liveRoomNo?.toString() ?: ""
                )
            }
        }
    }

    /**
     * Logs a click event chosen by the notice source, then forwards the click to the item state's
     * listener, if it has one.
     */
    private fun handleNoticeClick(
        notice: Notice,
        queue: NoticeDisplayQueue,
        noticeUI: ItemViewState,
        view: View
    ) {
        if (notice.source == "pkInviteMsg") {
            val pageState = queue.roomVm.pageState.value
            // A null page state is logged the same way as any value other than 0; only exactly 0
            // takes the second event.
            if (pageState == null || pageState != 0) {
                ActionEvent.instance().doLog {
                    mspm = "26.P57.S000.M000.K703.23972"
                }
            } else {
                ActionEvent.instance().doLog {
                    mspm = "26.P133.S000.M000.K704.23974"
                }
            }
        } else {
            ActionEvent.instance().doLog {
                mspm = "26.P80.S000.M000.K340.21256"
                appendBIResource(resourceId = notice.biType, resourceType = "type")
                appendBIResource(resourceId = "room", resourceType = "loc")
                appendBIResource(resourceId = if (notice.isTvWallHighValue == true) "high" else "low", resourceType = "value")
            }
        }
        // The forward happens after logging on every path, and nothing happens if clickListener is
        // null.
        noticeUI.clickListener?.onClick(view)
    }
}
