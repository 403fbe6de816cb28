/*
 * Lets a manager take a mic seat. managerOn hands its MicOperateMeta to load, whose block posts it
 * as form fields.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.ManagerOnResponse
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.toPropertyMap

class ManagerJoinMicDataSource(scope: CoroutineScope) : BaseDataSource<MicOperateMeta, ManagerOnResponse>(scope) {
    fun managerOn(meta: MicOperateMeta) = load(meta) {
        // The API method is spelled mangerOn, and its ApiResult<ManagerOnResponse> matches this
        // class's second type argument.
        api.mangerOn(it.toPropertyMap())
    }
}
