/*
 * Requests a task reward for a TaskCompleteRequest and exposes the outcome as LiveData of
 * Resource. fetch nests the suspend API call inside the framework's switchRequest, simpleLiveData
 * and loadData helpers, in the scope passed in. The API object is built lazily, on the first
 * fetch.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class TaskCompleteDataSource(
    scope: CoroutineScope
) : MediatorDataSource<Resource<TaskCompleteRequest, TaskCompleteResult>>(scope) {

    // Falls back to the plain app Retrofit when the quick one cannot create the API
    private val apiLazy = lazy {
        // The app Retrofit is fetched first because the quick factory's create needs it, and the
        // fallback reuses it.
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // runCatching catches any Throwable, so any failure in the quick path selects the
        // fallback.
        runCatching {
            RetrofitFactory.getQuickRetrofit()
                .create(appRetrofit, TaskCompleteApi::class.java)
        }.getOrElse {
            appRetrofit.create(TaskCompleteApi::class.java)
        }
    }

    private val api by apiLazy

    fun fetch(request: TaskCompleteRequest): LiveData<Resource<TaskCompleteRequest, TaskCompleteResult>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // The form always carries source set to 1 alongside the request's two
                    // identifiers.
                    api.get(
                        params = mapOf(
                            "taskId" to request.taskId,
                            "taskCode" to request.taskCode,
                            "source" to 1
                        )
                    )
                }
            }
        }
    }
}
