/*
 * Kicks a user from the room. kickOut passes its MicOperateMeta to load, whose block posts the
 * meta's property map.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.KickResult
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.toPropertyMap

class KickOutDataSource(scope: CoroutineScope) : BaseDataSource<MicOperateMeta, KickResult>(scope) {
    /**
     * KickResult must match the ApiResult type that api.kickOut returns.
     */
    fun kickOut(meta: MicOperateMeta) = load(meta) {
        api.kickOut(it.toPropertyMap())
    }
}
