/*
 * Wraps the bind-donation POST in a data source that runs on a global coroutine scope, so
 * submitBindDonate can fire the request and keep a forever observer on its result; the API object
 * is built inside the source's block from the app Retrofit.
 */
package com.netease.bae.user.invitebindphone

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import unnamed.BaseViewModel
import unnamed.GlobalCoroutineScope

class InviteBigRBindViewModel : BaseViewModel() {
    private val bindDonateRepo: DataSourceResult<Any, Any> by DataSourceFactory.create(
        GlobalCoroutineScope.instance
    ) {
        val retrofit = RetrofitFactory.getAppRetrofit()

        // Fall back to the plain Retrofit instance if the quick factory fails
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, BindDonateApi::class.java)
        }.getOrElse {
            retrofit.create(BindDonateApi::class.java)
        }
       api.bindSuccess()
    }

    fun submitBindDonate() {
        // Any() is only a placeholder argument, because the request block never reads its
        // parameter.
        bindDonateRepo.request(Any()).observeForeverDefault(true, false)
    }
}
