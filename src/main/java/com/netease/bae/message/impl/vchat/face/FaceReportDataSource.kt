/*
 * Sends a face report request for a space type and a numeric type through a lazily built Retrofit
 * api and logs the outcome; report suspends until the request finishes.
 */
package com.netease.bae.message.impl.vchat.face

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import unnamed.CoroutineContextHolder
import unnamed.Logger3

class FaceReportDataSource(scope: CoroutineContextHolder) : ScopeDataSource(scope) {

    // Prefers the factory-created api and falls back to plain Retrofit when that fails
    private val reportApi: ReportApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, ReportApi::class.java)
        }.getOrElse {
            retrofit.create(ReportApi::class.java)
        }
    }

    suspend fun report(
            spaceType: String,
            type: Int,
    ) {
        // The result is only written to the error log, so callers of report learn nothing about
        // success or failure from it.
        val info = loadAsync {
            reportApi.report(spaceType, type)
        }.await()
        Logger3.e("FaceReportDataSource",
                "report code ${info.code} message ${info.message} exception ${info.exception}")
    }
}
