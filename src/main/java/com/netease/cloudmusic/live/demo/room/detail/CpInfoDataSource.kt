/*
 * Loads CpInfo by id through BaseDataSource, creating its API once, on first use, through
 * CpInfoApiFactory.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.datasource.BaseDataSource
import kotlinx.coroutines.CoroutineScope

class CpInfoDataSource(scope: CoroutineScope) : BaseDataSource<Long, CpInfo>(scope) {

    private val api: DetailApi by lazy(CpInfoApiFactory)

    fun loadCpInfo(id: Long) {
        load(id) { api.getCpInfo(id) }
    }
}
