/*
 * Fetches the common match topic list from the network and publishes it as a Resource on a
 * mediator that CommonMatchTopicRepository observes. loadTopics wraps the suspend service call in
 * loadData and passes it to switchRequest, and the Retrofit service is built lazily on the first
 * call.
 */
package com.netease.bae.message.impl.matchtopic

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData

import unnamed.GlobalCoroutineScope
import unnamed.Resource

class CommonMatchTopicDataSource : MediatorDataSource<Resource<String, CommonMatchTopicResponse>>(GlobalCoroutineScope.instance) {

    private val service: CommonMatchTopicService by lazy { ServiceProvider() }

    fun loadTopics() {
        switchRequest {
            simpleLiveData("") {
                loadData("") { service.commonMatchTopic() }
            }
        }
    }

    /**
     * Implements the function type so it can be handed straight to lazy, which builds the service
     * once per data source.
     */
    private object ServiceProvider : () -> CommonMatchTopicService {
        override fun invoke(): CommonMatchTopicService {
            val retrofit = RetrofitFactory.getAppRetrofit()
            // Falls back to the plain Retrofit instance when the factory cannot create the service
            return try {
                val quick = RetrofitFactory.getQuickRetrofit()
                quick.create(retrofit, CommonMatchTopicService::class.java)
            } catch (ignored: Throwable) {
                retrofit.create(CommonMatchTopicService::class.java)
            }
        }
    }
}
