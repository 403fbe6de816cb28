/*
 * Exposes one ping request to ActiveService as LiveData, run through BaseDataSource on the global
 * coroutine scope.
 */
package biz.pelvivio

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.GlobalCoroutineScope
import unnamed.Resource

class ActivePingDataSource : BaseDataSource<String, Any>(GlobalCoroutineScope.instance) {

    private val service: ActiveService by lazy {
        // Tries the quick Retrofit factory on top of the app Retrofit instance first. If that
        // creation throws, it uses a plain Retrofit proxy of the same interface.
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, ActiveService::class.java) }
                .getOrElse {
                    retrofit.create(ActiveService::class.java)
                }
        }
    }

    fun ping(): LiveData<Resource<String, Any>> {
        return load("") {
            service.ping()
        }
    }
}
