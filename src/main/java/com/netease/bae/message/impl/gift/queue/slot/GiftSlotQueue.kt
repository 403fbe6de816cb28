/*
 * Turns incoming gift messages into slot entries and shows them in up to several inflated slot
 * rows. accept filters messages and marks each accepted one read, writing the status back through
 * the session manager. transform wraps accepted gifts in GiftSlotEntry. createSlot inflates a row,
 * attaches it through locator, and links it back to this queue. Changes in active slots are
 * reported to callback as a show flag.
 */
package com.netease.bae.message.impl.gift.queue.slot

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.RoomSlotBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import unnamed.ChatSession
import unnamed.GiftSlotEntry
import unnamed.MetaQueue
import unnamed.PackableEntry
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.toSessionManager

class GiftSlotQueue(
    private val locator: ViewGroupHolder<*>,
    private val callback: (Boolean) -> Unit
) : com.netease.play.gift.queue.slot.GiftSlotQueue(4, true, 1) {

    /**
     * Resolved lazily, on the first message that passes the filters in accept.
     */
    private val sessionManager by lazy {
        ServiceLocator.getService(ISessionService::class.java).toSessionManager<ChatSession>()
    }

    /**
     * Null when the parent's context is not a FragmentActivity; the null is passed on to each
     * GiftSlotEntry.
     */
    private val detailViewModel by lazy {
        (locator.getParent().context as? FragmentActivity)?.let {
            ViewModelProvider(it).get(
                MessageDetailViewModel2::class.java
            )
        }
    }

    init {
        needsRecount = true
    }

    override fun transform(t: AbsMessage): PackableEntry? {
        return if (t is GiftMessage) {
            GiftSlotEntry(t, detailViewModel)
        } else {
            null
        }
    }

    override fun accept(t: AbsMessage): Boolean {
        if (t is GiftMessage) {
            if (t.user == null) {
                return false
            }
            if (!t.needShow()) {
                return false
            }
            // A message already marked read was shown before and is skipped.
            if (t.status == MsgStatusEnum.read) {
                return false
            }
            // Mark as read so the same gift is not shown twice
            t.status = MsgStatusEnum.read
            // Persists the read status so the change survives beyond this in-memory message.
            sessionManager.updateMessage(t.raw)
            return true
        } else {
            return false
        }
    }

    override fun scheduleMeta(
        meta: PackableEntry?,
        pending: Long,
        needSplit: Boolean
    ) {
        dispatchWaiting(meta, pending, needSplit)
        // Runs after dispatching, so the visible count reflects the newly placed entry.
        updateVisibleCount()
    }

    override fun createSlot(): MetaQueue<PackableEntry> {
        val parent = locator.getParent()
        val binding = RoomSlotBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        locator.attachView(binding.root)
        val holder = GiftSlotItem(binding)
        // The holder needs the queue to read getPendingCount when choosing its show duration.
        holder.setQueue(this)
        this.slots.add(holder)
        return holder
    }


    override fun onActiveCountChanged(show: Boolean, count: Int) {
        // Only the show flag is forwarded; count is not passed on.
        callback.invoke(show)
    }

}
