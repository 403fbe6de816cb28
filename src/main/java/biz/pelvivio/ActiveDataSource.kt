/*
 * Sends an activation or deactivation report for the device and returns the result as LiveData.
 * The request is turned into a JSON string with the network service's Moshi and posted as a form
 * field through the lazily created service, so nothing is built until the first call.
 */
package biz.pelvivio

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.INetworkService
import unnamed.GlobalCoroutineScope
import unnamed.Resource
import unnamed.ServiceLocator

class ActiveDataSource :
    ScopeDataSource(scope = GlobalCoroutineScope.instance) {
    // Creates the service through the quick retrofit factory, falling back to the plain app retrofit
    private val service: ActiveService by lazy {
        val fallback = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(fallback, ActiveService::class.java)
        }.getOrElse { fallback.create(ActiveService::class.java) }
    }

    /**
     * When active is false, the same endpoint is called with the action field set to "inactive";
     * otherwise the interface's default action is sent.
     */
    fun activate(request: ActiveRequest, active: Boolean = true): LiveData<Resource<String, ActiveResponse>> {
        return simpleLiveData("") {
            loadData("") {
                val json = ServiceLocator.instance.getService(INetworkService::class.java)
                    .moshi.adapter(ActiveRequest::class.java).toJson(request)
                if (active) {
                    service.active(json)
                } else {
                    service.active(json, "inactive")
                }
            }
        }
    }
}
