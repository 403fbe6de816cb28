/*
 * Unwraps blocking API calls and converts server upload data into UploadObject.
 */
package unnamed

import com.netease.cloudmusic.monitor.upload.ServerUploadObject
import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.Call

/**
 * Runs the call synchronously and returns data only for an HTTP success whose body code is 200,
 * otherwise null.
 */
inline fun <Data> Call<ApiResult<Data>>.getResult(): Data? {
    val response = execute()
    if (response.isSuccessful) {
        val body = response.body()
        if (body != null && body.code == 200) {
            return body.data
        }
    }
    return null
}

fun ServerUploadObject.toUploadObject(): UploadObject {
    val mp = UploadObject()
    mp.bucket = bucket
    mp.objectKey = objectKey
    mp.token = token
    mp.setObjectId(objectId)
    mp.downloadUrl = downloadUrl
    // Falls back to docId, then to 0.
    mp.resourceId = resourceId ?: docId ?: 0L
    return mp
}
