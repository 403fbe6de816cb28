/*
 * Reports S3 upload outcomes as developer BI events through IStatistic. Failure and success
 * reports carry the upload config as JSON, and success reports also carry the response meta. Both
 * are serialized with the network service's Moshi instance. A serialization error is logged and
 * yields an empty string, so the event is still sent.
 */
package unnamed

import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.network.INetworkService

object AwsUploadReporter {

    private val moshi = ServiceLocator.getService<INetworkService>(
        INetworkService::class.java
    ).moshi


    private fun toJsonMeta(meta: AwsUploadResponseMeta): String{
        return try {
            moshi.adapter(AwsUploadResponseMeta::class.java).toJson(meta)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(
                "AwsLogger",
                "moshi decode exception $e"
            )
            ""
        }
    }

    private fun configToJson(config: AwsS3UploadConfig): String {
        // Copies only these six config fields into AwsReportConfig, so nothing else from the
        // config reaches the report.
        val reportConfig = config.run {
            AwsReportConfig(
                filename,
                type,
                bucket,
                bizKey,
                antiTag,
                uploadId
            )
        }
        return try{
            moshi.adapter(AwsReportConfig::class.java).toJson(reportConfig)
        }catch (e: Exception) {
            e.printStackTrace()
            Logger.e(
                "AwsLogger",
                "moshi decode exception $e"
            )
            ""
        }

    }

    fun logEvent(action: String?, vararg values: Any?) {
        // A null action is sent as an empty string. Callers pass the values as alternating name
        // and value entries.
        ServiceFacade.getService(IStatistic::class.java).logDevBI(action ?: "", *values)
    }

    fun reportFailure(throwable: Throwable?, config: AwsS3UploadConfig) {
        // A null throwable is reported with the same placeholder text for both cause and causeMsg.
        logEvent("aws_fail_upload",
            "config", configToJson(config),
            "cause", throwable?.toString() ?: "unknow exception",
            "causeMsg", throwable?.message ?: "unknow exception"
        )
    }

    fun reportSuccess(key: AwsSuccessKey) {
        logEvent(
            "aws_success_upload", "config", configToJson(key.config),
            "responseMeta", toJsonMeta(key.uploadMeta)
        )
    }

    fun reportCdnSuccess(url: String) {
        logEvent("aws_success_cdn", "url", url)
    }

}
