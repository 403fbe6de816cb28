/*
 * Sends a MemberMeta as a property map to the setAdmin API through BaseDataSource.load and returns
 * the LiveData that load produces.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.lifecycle.LiveData

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MemberMeta

import kotlinx.coroutines.CoroutineScope

import unnamed.Resource
import unnamed.toPropertyMap

class SetAdminDataSource(scope: CoroutineScope) : BaseDataSource<MemberMeta, Any>(scope) {
    fun setAdmin(meta: MemberMeta): LiveData<Resource<MemberMeta, Any>> {
        return load(meta) {
            // The block reads the captured meta, not its lambda parameter.
            api.setAdmin(meta.toPropertyMap())
        }
    }
}
