/*
 * Holds the friend-room list for a RecyclerView-style adapter. setRooms copies the given list into
 * an internal buffer and derives one flag from its first entry. Each bind passes the room at that
 * position, plus the flag, to the holder. Click and impression logging go through the auto-log
 * helpers, and impressions report the room number. A holder is told to stop scrolling once its
 * view leaves the window.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.cloudmusic.live.demo.databinding.FriendRoomItemBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomItem
import com.netease.cloudmusic.log.auto.base.LogInfo

import unnamed.AutoLogHelper
import unnamed.BILogEvent
import unnamed.ClickTrackable
import unnamed.ItemListAdapter

internal class FriendRoomAdapter : ItemListAdapter<FriendRoomItem, FriendRoomHolder>(), ClickTrackable {
    private val rooms = mutableListOf<FriendRoomItem>()
    /**
     * Derived only from the first room. For example, a numOfPos of 3 makes it true, while 0 or
     * null makes it false. The same value is passed to every holder.
     */
    private var hasPosition: Boolean = false

    override fun isTrackingEnabled(): Boolean = !AutoLogHelper.shouldIgnore(this)

    override fun bindLogInfo(itemView: View?, logInfo: LogInfo?) {
        AutoLogHelper.logClick(this, itemView, logInfo)
    }

    override fun onViewLog(itemView: View?, logInfo: LogInfo?) {
        (logInfo?.data as? FriendRoomItem)?.apply {
            BILogEvent.impress().doLog {
                setMspm("26.P55.S000.M22.K190.13632")
                // A room with no liveRoomNo is reported as "0".
                appendBIResource(id = (liveRoomNo ?: 0L).toString(), type = "liveroomno")
            }
        }
    }

    override fun getItems(): List<FriendRoomItem> = rooms

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendRoomHolder =
        FriendRoomHolder(
            FriendRoomItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FriendRoomHolder, position: Int) {
        holder.bind(getRoomAt(position), hasPosition)
    }

    override fun getItemCount() = rooms.size

    override fun onViewDetachedFromWindow(holder: FriendRoomHolder) {
        super.onViewDetachedFromWindow(holder)
        // Halts the holder's scrolling after its view leaves the window.
        holder.stopScroll()
    }

    /**
     * Replaces the contents in place without sending any change notification from here. A null
     * list leaves the buffer empty and does not touch hasPosition.
     */
    fun setRooms(rooms: List<FriendRoomItem>?) {
        this.rooms.clear()
        if (rooms != null) {
            this.rooms.addAll(rooms)
            hasPosition = rooms.firstOrNull()?.numOfPos?.let { it > 0 } ?: false
        }
    }

    private fun getRoomAt(position: Int) = getItems()[position]


}
