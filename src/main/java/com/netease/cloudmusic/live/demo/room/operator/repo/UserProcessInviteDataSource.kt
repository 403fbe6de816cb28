/*
 * Sends a viewer's response to a mic invitation: load passes the MicOperateMeta to the block,
 * which converts it to a property map for the process API. The UserProcessResponse comes back
 * through LiveData.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.lifecycle.LiveData

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.live.demo.room.operator.meta.UserProcessResponse

import kotlinx.coroutines.CoroutineScope

import unnamed.Resource
import unnamed.toPropertyMap

class UserProcessInviteDataSource(scope: CoroutineScope) :
    BaseDataSource<MicOperateMeta, UserProcessResponse>(scope) {
    fun process(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, UserProcessResponse>> {
        return load(meta) { request ->
            api.process(request.toPropertyMap())
        }
    }
}
