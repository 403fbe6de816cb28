/*
 * Invites a user onto a mic seat. invite hands its MicOperateMeta to load, whose block posts the
 * meta's property map.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.toPropertyMap

class InviteJoinMicDataSource(scope: CoroutineScope) : BaseDataSource<MicOperateMeta, Any>(scope) {
    /**
     * The result body is untyped (Any).
     */
    fun invite(meta: MicOperateMeta) = load(meta) {
        api.invite(it.toPropertyMap())
    }
}
