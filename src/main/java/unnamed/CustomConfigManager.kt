/*
 * Downloads per-app custom config in the background and saves it only when the encoded body
 * matches the expected checkSum. fetch, synchronized on the object, keeps one ConfigFetcher per
 * appKey and starts a new one on BackgroundExecutor when none exists, a higher version arrives, or
 * the last attempt finished without success. The finished flag is shared with fetch: setting it on
 * a superseded fetcher keeps that fetcher from saving if it has not yet reached the save check.
 */
package unnamed

import android.util.Log

import com.netease.cloudmusic.network.INetworkService

import java.util.concurrent.atomic.AtomicBoolean

object CustomConfigManager {
    /**
     * One download attempt for appKey at version; run makes a blocking network call, which is why
     * fetch hands it to BackgroundExecutor.
     */
    class ConfigFetcher(
        private val url: String,
        private val checkSum: String,
        private val appKey: String,
        val version: Int
    ) : Runnable {
        /**
         * succeeded is set only after a verified save, and fetch reads it together with finished
         * to decide whether to retry.
         */
        val succeeded = AtomicBoolean(false)
        val finished = AtomicBoolean(false)

        override fun run() {
            try {
                val response = ServiceFacade.getService(INetworkService::class.java).get(url)
                var result = response?.body?.string() ?: ""
                // Failure is reported but processing continues, so an empty or non-200 body still
                // goes through the checksum comparison below.
                if (result.isEmpty() ||
                    response == null || response.code != 200
                ) {
                    CustomConfigReporter.reportFetchFailed(appKey, url, response?.code, response?.message)
                }
                // The body's bytes are passed through HexUtils2.encode and compared with checkSum
                // as-is.
                val s = HexUtils2.encode(result.toByteArray())
                if (s == checkSum && !finished.get()) {
                    AppConfigManager.getConfig(appKey)?.saveConfig(result, version)
                    succeeded.set(true)
                } else if (s != checkSum) {
                    CustomConfigReporter.reportChecksumMismatch(appKey, url, s, checkSum)
                }
            } catch (e: Exception) {
                CustomConfigReporter.reportFetchFailed(appKey, url, null, e.message)
                Log.i("CustomConfigFetcher", e.message ?: "")
            } finally {
                // Runs even after an exception, so a later fetch for the same appKey and version
                // can retry.
                finished.set(true)
            }
        }
    }

    /**
     * Latest fetcher per appKey, read and replaced only inside the synchronized fetch.
     */
    private val fetchers = mutableMapOf<String, ConfigFetcher>()

    @Synchronized
    fun fetch(url: String, checkSum: String, appKey: String, version: Int) {
        val fetchInfo = fetchers[appKey]
        // Example: while a version 3 fetcher is running, another call with version 3 does nothing,
        // but version 4 replaces it. Version 3 again also starts a new fetcher once the first run
        // has finished without success.
        if (fetchInfo == null || fetchInfo.version < version ||
            (fetchInfo.finished.get() && !fetchInfo.succeeded.get())
        ) {
            fetchInfo?.finished?.set(true)
            val fetcher = ConfigFetcher(url, checkSum, appKey, version)
            fetchers[appKey] = fetcher
            BackgroundExecutor.execute(fetcher)
        }
    }
}
