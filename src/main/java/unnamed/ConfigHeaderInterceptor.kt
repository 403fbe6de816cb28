/*
 * An OkHttp interceptor that reports every entry of AppConfigManager.configs, each with its stored
 * version and app version, as JSON in the MConfig-Info request header, then acts on the response
 * headers. If MConfig-Bucket differs from the bucket in CustomConfigStore, and UrlInterceptors
 * does not intercept the URL, the bucket is replaced and each config broadcasts a change. If
 * MConfig-Info comes back, it is parsed per config key, and an entry may trigger a download or a
 * report. Both headers are stripped from the returned response, which carries the original
 * request.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.core.customconfig.CustomConfigStore
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 在请求头 MConfig-Info 中上报本地配置版本，
 * 并根据响应头 MConfig-Bucket / MConfig-Info 切换配置分桶或下载新配置
 */
class ConfigHeaderInterceptor : Interceptor {

    companion object

    /**
     * Drops the low 11 bits, so 2047 ranks 0 and 4096 ranks 2.
     */
    private fun versionRank(version: Int): Int {
        return version shr 11
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val infoSet = JSONObject()
        // Builds the header shape {"key":{"version":"12","appver":"..."}}, with the version sent
        // as a string and a null app version as an empty string.
        AppConfigManager.configs.forEach { (key, item) ->
            val content = JSONObject()
            content.put("version", "" + item.getStoredVersion())
            content.put("appver", item.getAppVersion() ?: "")
            infoSet.put(key, content)
        }
        val bodyStr = infoSet.toString()
        builder.header("MConfig-Info", bodyStr)
        val response = chain.proceed(builder.build())
        val newResponse = response.newBuilder()
        // The caller sees the request without the added MConfig-Info header.
        newResponse.request(request)
        val remoteBucketType = response.header("MConfig-Bucket")
        if (remoteBucketType != null) {
            newResponse.removeHeader("MConfig-Bucket")

            val isConfigBucketTypeChanged = CustomConfigStore.getBucket() != remoteBucketType
            if (isConfigBucketTypeChanged && !UrlInterceptors.isIntercepted(response.request.url)) {
                CustomConfigStore.setBucket(remoteBucketType)
                AppConfigManager.configs.forEach {
                    it.value.sendChangeBroadcast()
                }
            }
        }
        val remoteConfigInfoStr = response.header("MConfig-Info")
        if (remoteConfigInfoStr != null) {
            newResponse.removeHeader("MConfig-Info")
            // A malformed header is ignored as a whole, and no config is updated or reported.
            val allUpdate: JSONObject? = try {
                JSONObject(remoteConfigInfoStr)
            } catch (e: JSONException) {
                null
            }
            if (allUpdate != null) {
                AppConfigManager.configs.forEach { (item, config) ->
                    try {
                        // A missing key or field throws JSONException, which is caught below, so
                        // only that config is skipped.
                        val json = allUpdate.getJSONObject(item)
                        val version = "" + json.getString("version")
                        // A non-numeric version becomes 0, so it never exceeds a stored version of
                        // 0 or more.
                        val newVersion = version.toIntOrNull() ?: 0
                        val eTag = config.getStoredVersion()
                        val os = json.getString("os")
                        // Example: stored 5 and remote 7 on android downloads. Remote 2048 against
                        // stored 4096 reports, because rank 1 < 2. Remote 3 against stored 5 does
                        // nothing, because both rank 0.
                        if ("android".equals(os, ignoreCase = true) && newVersion > eTag) {
                            val downloadUrl = json.getString("fullUrl")
                            val checkSum = json.getString("fullChecksum")
                            CustomConfigManager.fetch(downloadUrl, checkSum, item, newVersion)
                        } else if (!"android".equals(os, ignoreCase = true) || versionRank(newVersion) < versionRank(eTag)) {
                            //更新版本和强制刷新版本均不符合下载规则
                            CustomConfigReporter.report(
                                item,
                                remoteConfigInfoStr,
                                bodyStr,
                                response.request.url.toString(),
                                response.request.header("Cookie")
                            )//纯数据上报
                        }
                    } catch (e: Exception) {
                        // The failure is logged and the loop goes on with the next config.
                        Log.i("CustomConfigInterceptor", e.message ?: "")
                    }
                }
            }
        }
        return newResponse.build()
    }

}
