/*
 * Reports a phone login to the backend when the returned code is in a configured set of anti-cheat
 * codes. The set comes from SimilarConfigs, defaulting to 4404 and 11003. Each report is sent
 * through a data source running in the caller's scope.
 */
package com.netease.bae.user.page.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import kotlinx.coroutines.CoroutineScope
import unnamed.SimilarConfigs

class PhoneLoginAntiCheatReportUtil(
    private val scope: CoroutineScope
) {

    /**
     * Resolved once on first use, so later config changes are not seen by this instance.
     */
    private val antiCheatCodes by lazy {
        val defaultList = listOf(
            "4404",
            "11003"
        )
        SimilarConfigs.getList("global#phoneLoginAntiCheatCode", defaultList)
    }

    private val reportDataSource by DataSourceFactory.create<PhoneLoginAntiCheatReportRequestMeta, Any>(scope) {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit service when the service creator fails
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, PhoneLoginAntiCheatReportApi::class.java)
        }.getOrElse { retrofit.create(PhoneLoginAntiCheatReportApi::class.java) }
        api.reportDate(
            it.generateRequestBody()
        )
    }

    fun reportIfAntiCheatCode(code: Int, countryCode: String, phoneNum: String) {
        // Codes are held as strings, so the Int is converted first; e.g. 4404 matches "4404" in
        // the default list.
        if (antiCheatCodes.contains(code.toString())) {
            reportAntiCheat(countryCode, phoneNum)
        }
    }

    private fun reportAntiCheat(countryCode: String, phoneNum: String) {
        // Every matching call starts a fresh load and observes it forever.
        reportDataSource.load(PhoneLoginAntiCheatReportRequestMeta(countryCode, phoneNum))
            .observeForeverDefault(true, false)
    }
}
