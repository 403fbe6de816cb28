/*
 * Filters notice messages, turns them into PriorNotice items and passes them to a single
 * NoticeDisplayQueue server through the ObservingPriorityQueue base class. It also listens on the
 * notification session and enqueues each PkHelperMessage itself with priority 1. Whether the queue
 * is active follows the room info LiveData's enter flag: items still pending when it goes inactive
 * are copied aside and emitted again once it is reactivated. The block given to attach on the view
 * lifecycle deactivates the queue and removes the session observer.
 */
package com.netease.cloudmusic.live.demo.notice

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.im.queue.ObservingPriorityQueue
import com.netease.cloudmusic.live.demo.config.RoomNoticeImConfigViewModel
import com.netease.cloudmusic.live.demo.message.PkHelperMessage
import com.netease.cloudmusic.live.demo.notice.meta.NoticeMessage
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.pendant.PendantViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.attach
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.isInviteClosedByVersion

class NoticeMessageQueue(host: Fragment, locator: ViewHost) :
    ObservingPriorityQueue<NoticeMessage, PriorNotice, NoticeDisplayQueue>(666) {

    /**
     * Holds items copied from the base pending list while the queue is inactive; it is emptied
     * once they are emitted again.
     */
    private val pendingNotices = ArrayList<PriorNotice>()
    private val roomDetail = RoomDetailViewModel.of(host)
    private val pendantVm by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get<PendantViewModel>(PendantViewModel::class.java)
    }
    private val ntfSession by lazy {
        ServiceLocator.getService(ISessionService::class.java).getNtf()
    }
    /**
     * Every other NtfMessage type is ignored; a PkHelperMessage keeps its id and notice and is
     * queued with priority 1.
     */
    private val messageObserver = Observer<NtfMessage> { message ->
        if (message is PkHelperMessage) {
            val notice = NoticeMessage()
            notice.id = message.id
            notice.notice = message.notice
            notice.prior = 1
            handle(notice)
        }
    }

    init {
        // The display server is added first, so anything handled afterwards already has a server
        // to show it.
        servers.add(NoticeDisplayQueue(host, this, locator, host.viewLifecycleOwner))

        roomDetail.roomInfoDisplayLive.observe(host.viewLifecycleOwner) {
            setActive(it.enter)
        }

        host.viewLifecycleOwner.attach {
            setActive(false)
            ntfSession.observeMessage(118008).removeObserver(messageObserver)
        }

        // The same observer instance is registered here and removed in the attach block above,
        // which is what lets the removal find it.
        ntfSession.observeMessage(118008).observe(host.viewLifecycleOwner, messageObserver)
    }

    /**
     * Messages failing any check return false, and the base class decides what happens to them;
     * anything that passes every check is accepted.
     */
    override fun accept(msg: NoticeMessage): Boolean {
        val vm = ViewModelProvider(ViewModelStoreHolder(0))
            .get(RoomNoticeImConfigViewModel::class.java)

        // Tv-wall notices pass only when their key is listed in the position 6 config
        if (msg.notice?.tvWallKey?.isNotEmpty() == true) {
            // If no position-6 config exists, or it has no keys, every tv-wall notice is rejected.
            val allKeys = vm.getConfigs().find {
                it.position == 6
            }?.keys ?: return false
            val key = allKeys.find { it == msg.notice?.tvWallKey }
            if (key == null) {
                return false
            }
        }

        val source = msg.notice?.source
        if (source == "bet_warm_up") {
            // A warm-up notice passes only while warmUpLive holds true; false or a null value
            // rejects it.
            return pendantVm.warmUpLive().value == true
        } else if (source == "prize_wheel") {
            // A prize-wheel notice passes only when isInviteClosedByVersion() returns false.
            if (!isInviteClosedByVersion()) {
                return true
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Pending items are copied before super.setActive(false) runs, and re-emitted only after
     * super.setActive(true), so emit sees the queue already active.
     */
    override fun setActive(active: Boolean) {
        if (!active) {
            pendingNotices.addAll(pending)
        }
        super.setActive(active)
        if (active) {
            pendingNotices.forEach {
                emit(it)
            }
            pendingNotices.clear()
        }
    }

    /**
     * msg.notice must be non-null here, or the !! throws; the priority and time are copied
     * unchanged.
     */
    override fun transform(msg: NoticeMessage): PriorNotice {
        return PriorNotice(msg.notice!!, msg.prior, msg.time)
    }
}
