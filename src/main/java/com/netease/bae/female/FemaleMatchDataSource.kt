/*
 * Fetches one matched user through FemaleMatchApi and exposes the request as LiveData, using the
 * coroutine scope supplied by whoever creates the data source.
 */
package com.netease.bae.female

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.datasource.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

@StabilityInferred(parameters = 0)
class FemaleMatchDataSource(scope: CoroutineScope) :
    BaseDataSource<Unit, UserBase>(scope) {
    /**
     * Built on first access, so the service is created once per data source instance.
     */
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(FemaleMatchApi::class.java) }
        }.getOrElse {
            // fall back to a plain Retrofit proxy when the service creator fails
            retrofit.create(FemaleMatchApi::class.java)
        }
    }

    fun getMatchInfo(): LiveData<Resource<Unit, UserBase>> {
        // Passes Unit because the endpoint takes no arguments; the suspend call runs inside
        // BaseDataSource.load.
        return this.load(Unit) { api.newFemaleMatch() }
    }
}
