/*
 * Blacklists a member. blacklisted hands its MicOperateMeta to load, along with a block that posts
 * the meta's property map to the room API.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.toPropertyMap

class BlacklistedDataSource(scope: CoroutineScope) : BaseDataSource<MicOperateMeta, Any>(scope) {
    /**
     * The response body is typed only as Any.
     */
    fun blacklisted(meta: MicOperateMeta) = load(meta) {
        api.blacklisted(it.toPropertyMap())
    }
}
