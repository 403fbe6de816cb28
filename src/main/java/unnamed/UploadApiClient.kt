/*
 * Client for the monitor upload API that requests an upload target and refreshes upload tokens.
 * Both calls run synchronously through Retrofit's execute, so they block the calling thread until
 * the response arrives. A missing result is reported as an exception for the target request and as
 * null for the token refresh.
 */
package unnamed

import com.netease.cloudmusic.monitor.upload.MonitorUploadApi
import com.netease.cloudmusic.monitor.upload.RefreshUploadTokenData
import com.netease.cloudmusic.monitor.upload.ServerUploadObject
import com.netease.cloudmusic.network.INetworkService
import org.json.JSONException

object UploadApiClient {
    /**
     * Created on first use of the object, from the Retrofit instance of the registered network
     * service.
     */
    private val monitorApi = ServiceLocator.getService(INetworkService::class.java).apiRetrofit
        .create(MonitorUploadApi::class.java)

    @Throws(JSONException::class)
    fun requestUploadTarget(fileName: String?, fileType: String?, bucketName: String?, bizKey: String?, md5: String?, fileSize: Long): UploadObject {
        val uploadData = monitorApi.getWhaleUploadObject(
            mapOf(
                "filename" to fileName,
                "type" to fileType,
                "bucket" to bucketName,
                "bizKey" to bizKey,
                "md5" to md5,
                "fileSize" to fileSize
            )
        ).execute().body()?.data
        // A missing body, missing data or a null conversion result all end in the JSONException
        // below, while network failures propagate from execute.
        val result: UploadObject? = uploadData?.toUploadObject()
        if (result != null) {
            return result
        }
        throw JSONException("UploadObject not valid!")
    }

    fun refreshUploadToken(bucket: String?, objectKey: String?, resourceId: Long): String? {
        val refreshData = monitorApi.refreshUploadToken(
            mapOf(
                "bucket" to bucket,
                "object_key" to objectKey,
                "resourceId" to resourceId
            )
        ).execute().body()?.data

        // Returns null instead of throwing when the body or data is missing.
        return refreshData?.token
    }
}
