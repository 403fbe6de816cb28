/*
 * Requests leaving a position and returns the result as LiveData of Resource, keyed by the same
 * Long that was passed in.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.datasource.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class PosLeaveDataSource(scope: CoroutineScope) : BaseDataSource<Long, Any>(scope) {

    fun leave(id: Long): LiveData<Resource<Long, Any>> {
        return load(id) {
            // The Long given to leave is sent under the single key liveRoomNo, so it serves as the
            // room number.
            api.leavePos(mapOf("liveRoomNo" to it))
        }
    }

}
