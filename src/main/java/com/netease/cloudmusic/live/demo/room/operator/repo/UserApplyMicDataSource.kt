package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.lifecycle.LiveData

import com.netease.cloudmusic.datasource.ApiDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.ApplyMicResult
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta

import kotlinx.coroutines.CoroutineScope

import unnamed.Resource
import unnamed.toPropertyMap

class UserApplyMicDataSource(scope: CoroutineScope) :
    ApiDataSource<MicOperateMeta, ApplyMicResult>(scope) {
    fun apply(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, ApplyMicResult>> {
        // The request handed to this lambda is flattened into a property map and sent as the
        // userOn parameters.
        return loadData(meta) { request ->
            RoomOperatorApiHolder.api.userOn(request.toPropertyMap())
        }
    }
}
