/*
 * Runs a manager operation on a mic seat. managerOperator passes its MicOperateMeta to load, whose
 * block posts the meta's property map.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.toPropertyMap

class ManagerUserDataSource(scope: CoroutineScope) : BaseDataSource<MicOperateMeta, Any>(scope) {
    fun managerOperator(meta: MicOperateMeta) = load(meta) {
        api.managerOperator(it.toPropertyMap())
    }
}
