/*
 * Submits a viewer's mic application by turning the MicOperateMeta into a property map for the
 * userOn API. BaseDataSource.load wraps the call and returns an ApplyMicResult inside a LiveData
 * Resource.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.lifecycle.LiveData

import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.operator.meta.ApplyMicResult
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta

import kotlinx.coroutines.CoroutineScope

import unnamed.Resource
import unnamed.toPropertyMap

class UserApplyMicDataSource(scope: CoroutineScope) :
    BaseDataSource<MicOperateMeta, ApplyMicResult>(scope) {
    fun apply(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, ApplyMicResult>> {
        return load(meta) { request ->
            api.userOn(request.toPropertyMap())
        }
    }
}
