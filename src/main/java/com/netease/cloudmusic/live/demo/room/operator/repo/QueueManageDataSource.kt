/*
 * Sends a queue-management request built from MicOperateMeta and returns its result as LiveData of
 * Resource, with the scope passed on to BaseDataSource.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource
import unnamed.toPropertyMap

class QueueManageDataSource(scope: CoroutineScope) : BaseDataSource<MicOperateMeta, Any>(scope) {

    fun queueManage(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, Any>> {
        return load(meta) {
            // The request fields come from toPropertyMap on the meta, and no extra fields are
            // added here.
            api.queueManage(it.toPropertyMap())
        }
    }

}
