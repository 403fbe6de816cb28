/*
 * Carries the details of a phone login for the anti-cheat report and turns them into a JSON
 * request body. Only countryCode and phoneNum must be given. mobile defaults to the two joined by
 * a hyphen, and the time, product code and Android ID are taken when the object is built.
 * generateRequestBody wraps the output of toJson, which serializes through the network service's
 * Moshi, as application/json.
 */
package com.netease.bae.user.page.vm

import android.provider.Settings
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.JsonClass
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ServiceLocator
import unnamed.HeatUpVariant

@JsonClass(generateAdapter = true)
data class PhoneLoginAntiCheatReportRequestMeta(
    val countryCode: String,
    val phoneNum: String,
    val mobile: String = "$countryCode-$phoneNum",
    val loginTime: Long = System.currentTimeMillis(),
    val productCode: String = HeatUpVariant.code,
    val loginStatus: Boolean = false,
    val androidID: String = Settings.Secure.getString(
        ApplicationWrapper.getInstance().contentResolver,
        Settings.Secure.ANDROID_ID
    )
) : KAbsModel() {

    fun toJson(): String {
        return ServiceLocator.getService(INetworkService::class.java).moshi
            .adapter(PhoneLoginAntiCheatReportRequestMeta::class.java)
            .toJson(this)
    }


    fun generateRequestBody(): RequestBody {
        return toJson().toRequestBody("application/json".toMediaTypeOrNull())
    }
}
