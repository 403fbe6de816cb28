/*
 * Revokes a member's admin role. cancelAdmin passes a MemberMeta to load, whose block posts the
 * meta as form fields.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MemberMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.toPropertyMap

class CancelAdminDataSource(scope: CoroutineScope) : BaseDataSource<MemberMeta, Any>(scope) {
    /**
     * The input here is MemberMeta rather than the MicOperateMeta used for mic operations.
     */
    fun cancelAdmin(meta: MemberMeta) = load(meta) {
        api.cancelAdmin(it.toPropertyMap())
    }
}
