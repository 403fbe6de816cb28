/*
 * Logs a click event for a room card, but only when the clicked view's log data is a RoomItem; any
 * other data is ignored. The private logger fills the event with a fixed module id, the room
 * number as resource, a one-based position and the people count.
 */
package com.netease.cloudmusic.live.demo.liveroom

import android.view.View
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.live.demo.liveroom.meta.LiveRoomMeta
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.ActionEvent
import unnamed.BILogEvent
import unnamed.ClickTrackable

open class LiveRoomCardHolder(onRetry: View.OnClickListener? = null) : MultiTypeAdapter<LiveRoomMeta>(onRetry), ClickTrackable {
    override fun onViewLog(v: View?, logInfo: LogInfo?) {
        (logInfo?.data as? RoomItem)?.let {
            ActionEvent.click().doLog(dd = LiveRoomCardLogger(it))
        }
    }

    private class LiveRoomCardLogger(private val item: RoomItem) : Function1<BILogEvent, Unit> {
        override fun invoke(doLog: BILogEvent) {
            doLog.setMspm("26.P55.S000.M23.K191.13629")
            // A missing room number is logged as "0".
            doLog.appendBIResource(id = (item.liveRoomNo ?: 0L).toString(), type = "liveroomno")
            // The position is one-based, so an item with index 0 is logged as "1".
            doLog.putExtra("module_inner_position", (item.index + 1).toString())
            doLog.putExtra("_resource_1_name", item.numOfPeople.toString())
        }
    }
}
