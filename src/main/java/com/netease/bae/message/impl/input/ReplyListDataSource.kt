/*
 * Fetches reply topics for a type and an optional sub-type, and exposes the result as LiveData.
 * The two ints become a string map, which the data source passes to ReplyListApi.replyList. The
 * API is created lazily on the first load, with the same Retrofit fallback used for recalls.
 */
package com.netease.bae.message.impl.input

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class ReplyListDataSource(private val scope: CoroutineScope) {
    private val replyListApi: ReplyListApi by lazy { ReplyListApiFactory() }

    private val dataSource: DataSourceResult<Map<String, String>, List<ReplyTopic>> by
        DataSourceFactory.lazyDataSource(scope) { param -> replyListApi.replyList(param) }

    fun observeReplyList(
        type: Int,
        subType: Int?,
    ): LiveData<Resource<Map<String, String>, List<ReplyTopic>>> {
        return dataSource.load(
            if (subType != null) {
                mapOf(
                    "type" to type.toString(),
                    "subType" to subType.toString(),
                )
            } else {
                mapOf("type" to type.toString())
            }
        )
    }

    // Falls back to the app Retrofit when the quick one can't create the service.
    private object ReplyListApiFactory : () -> ReplyListApi {
        override fun invoke(): ReplyListApi {
            // The app Retrofit is fetched first because it feeds the quick Retrofit and is reused
            // by the fallback.
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(
                    appRetrofit,
                    ReplyListApi::class.java
                )
            }.getOrElse { appRetrofit.create(ReplyListApi::class.java) }
        }

    }
}
