/*
 * Loads the recall-into-session request for a target id and exposes its state as LiveData. The API
 * is built lazily on the first load, through the Retrofit fallback below. The data source runs its
 * loads in the supplied scope.
 */
package com.netease.bae.message.impl.input

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class RecallDataSource(private val scope: CoroutineScope) {

    private val recallApi: RecallSessionApi by lazy { RecallApiFactory() }

    private val dataSource: DataSourceResult<String, Any> by
        DataSourceFactory.lazyDataSource(scope) { targetId -> recallApi.recallIntoSession(targetId) }

    fun observeRecall(targetId: String): LiveData<Resource<String, Any>> {
        return dataSource.load(targetId)
    }

    // Falls back to the app Retrofit when the quick one can't create the service.
    private object RecallApiFactory : () -> RecallSessionApi {
        override fun invoke(): RecallSessionApi {
            // The app Retrofit is fetched first because it is passed to the quick Retrofit. It is
            // also reused when runCatching catches any failure from create.
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(
                    appRetrofit,
                    RecallSessionApi::class.java
                )
            }.getOrElse { appRetrofit.create(RecallSessionApi::class.java) }
        }
    }
}
