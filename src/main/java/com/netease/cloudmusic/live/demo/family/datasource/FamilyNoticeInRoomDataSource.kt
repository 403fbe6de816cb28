/*
 * Loads the family notice shown in a room. Two requests start concurrently: the notify call with
 * the literal 3, and the treasure box call with the family id. Both are awaited, and the first
 * failure found is returned as an error resource. When both succeed, the notify object is filled
 * with the family name, level and progress value from the treasure box and returned as a success.
 * The result is produced through switchRequest and simpleLiveData, keyed by the family id.
 */
package com.netease.cloudmusic.live.demo.family.datasource

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.family.vm.FamilyNoticeApi
import unnamed.CoroutineContextHolder
import unnamed.Resource

class FamilyNoticeInRoomDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, FamilyNotify?>>(scope) {

    /**
     * Created on first use. It tries the quick Retrofit factory wrapped around the app Retrofit,
     * and if that throws, it creates the API from the app Retrofit directly.
     */
    private val api: FamilyNoticeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, FamilyNoticeApi::class.java)
        }.getOrElse { retrofit.create(FamilyNoticeApi::class.java) }
    }

    fun loadNotices(familyId: String): LiveData<Resource<String, FamilyNotify?>> = switchRequest {
        simpleLiveData(familyId) {
            // Both calls are started before either is awaited, so they run at the same time and
            // not one after the other.
            val familyNotifyResultDef = loadAsync { api.familyNotify(3) }
            val treasureBoxResultDef = loadAsync { api.treasureBoxDetail(it) }
            val familyNotifyResult = familyNotifyResultDef.await()
            val treasureBoxResult = treasureBoxResultDef.await()
            // If either request failed, its error resource is returned and no success is built.
            if (!familyNotifyResult.isSuccess) {
                return@simpleLiveData Resource.error(
                        it,
                        null,
                        error = familyNotifyResult.exception,
                        code = familyNotifyResult.code,
                        msg = familyNotifyResult.message
                )
            }
            if (!treasureBoxResult.isSuccess) {
                return@simpleLiveData Resource.error(
                        it,
                        null,
                        error = treasureBoxResult.exception,
                        code = treasureBoxResult.code,
                        msg = treasureBoxResult.message
                )
            }
            val familyNotifyInfo = familyNotifyResult.data
            val treasureBoxInfo = treasureBoxResult.data
            // Notify data is filled in from the treasure box; if it carries no data, the name
            // becomes empty and level and activity value 0. Null notify data still yields a
            // success carrying null.
            familyNotifyInfo?.apply {
                familyName = treasureBoxInfo?.familyName ?: ""
                familyLevel = treasureBoxInfo?.familyLevel ?: 0
                familyWeekActVal = treasureBoxInfo?.progressBarAmount ?: 0
            }
            // Both success and error resources carry the family id passed to simpleLiveData as
            // their key.
            return@simpleLiveData Resource.success(it, familyNotifyInfo)
        }
    }
}
