/*
 * OkHttp interceptor that adds a mediaSource header to phone and SNS login requests, reading the
 * value from stored preferences. Every other request passes through unchanged.
 */
package unnamed

import com.netease.cloudmusic.utils.CommonPreferenceUtils
import okhttp3.Interceptor
import okhttp3.Response

class MediaSourceInterceptor : Interceptor {

    companion object {
        private const val PATH_PHONE_LOGIN = "/api/middle/account/cellphone/login"
        private const val PATH_SNS_LOGIN = "/api/middle/account/sns/login"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val encodedPath = request.url.encodedPath
        // contains rather than equals also matches paths that carry the login path inside a longer
        // path.
        if (encodedPath.contains(PATH_PHONE_LOGIN) || encodedPath.contains(PATH_SNS_LOGIN)) {
            val pref = CommonPreferenceUtils.getPreference("appsflyer")
            val mediaSource = pref.getString("media_source", "")
            // A null stored value becomes an empty string, so the header is still added with an
            // empty value.
            val newRequest =
                chain.request().newBuilder()
                    .addHeader("mediaSource", mediaSource ?: "")
                    .build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}
