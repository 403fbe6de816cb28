/*
 * Wraps a single upload call in a LiveData-backed data source: upload passes the JSON object
 * through simpleLiveData and loadData, which run the AppsFlyerApi request. The API proxy is built
 * lazily, once, on the first upload.
 */
package com.netease.appcommon.init

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.SimpleDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import org.json.JSONObject
import unnamed.Resource

class UploadDataSource : SimpleDataSource() {

    // Falls back to a plain Retrofit proxy when the quick factory fails.
    private val appsFlyerApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // The catch returns the Throwable itself as the value, so the type check below picks the
        // fallback. Any Throwable triggers it, errors included.
        val lAPI: Any = try {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(appRetrofit, AppsFlyerApi::class.java)
        } catch (e: Throwable) {
            e
        }
        if (lAPI is Throwable) {
            appRetrofit.create(AppsFlyerApi::class.java)
        } else {
            lAPI
        } as AppsFlyerApi
    }

    fun upload(data: JSONObject): LiveData<Resource<JSONObject, Any>> = simpleLiveData(data) {
        loadData(data) {
            // The request body is a one-entry map that puts the whole given object under the key
            // "data".
            appsFlyerApi.upload(mapOf("data" to data))
        }
    }
}
