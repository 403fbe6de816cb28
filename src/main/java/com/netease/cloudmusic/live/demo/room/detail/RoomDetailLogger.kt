/*
 * Fills a BI log event with a fixed mspm code, the constructor's room number as its time field,
 * and the view model's current room number as a liveroomno resource.
 */
package com.netease.cloudmusic.live.demo.room.detail

import unnamed.BILogEvent

/** Logger for room detail. */
internal class RoomDetailLogger(
    private val liveRoomNo: Long,
    private val viewModel: RoomDetailViewModel,
): (BILogEvent) -> Unit {

    override fun invoke(doLog: BILogEvent) {
        logRoomDetail(doLog)
    }

    private fun logRoomDetail(doLog: BILogEvent) {
        doLog.setMspm("26.P133.S000.M000.K0000.23777")
        doLog.time = liveRoomNo.toString()
        // This value is read from the view model at log time, so it can differ from the
        // constructor's liveRoomNo, or be null when roomDetail is null.
        doLog.appendBIResource(
            false,
            viewModel.roomDetail?.liveRoomNo?.toString(),
            "liveroomno"
        )
    }
}
