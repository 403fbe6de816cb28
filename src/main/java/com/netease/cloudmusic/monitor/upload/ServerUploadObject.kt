package com.netease.cloudmusic.monitor.upload

import com.netease.cloudmusic.INoProguard
import java.io.Serializable
import unnamed.UploadObject

/**
 * Every field is nullable; check each one before use.
 */
data class ServerUploadObject(

    val bucket: String?,
    val objectKey: String?,
    val token: String?,
    val resourceId: Long?,
    val docId: Long?,
    val objectId: String?,
    val downloadUrl: String?

) : INoProguard, Serializable {

    companion object {
        private const val serialVersionUID = -90008071L
    }

    /**
     * The upload target as the uploader takes it; null when bucket, object key or token is
     * missing. resourceId is preferred over docId.
     */
    fun toUploadObject(): UploadObject? {
        if (bucket.isNullOrEmpty() || objectKey.isNullOrEmpty() || token.isNullOrEmpty()) {
            return null
        }
        val result = UploadObject()
        result.bucket = bucket
        result.objectKey = objectKey
        result.token = token
        (resourceId ?: docId)?.let { result.resourceId = it }
        objectId?.let { result.setObjectId(it) }
        downloadUrl?.let { result.downloadUrl = it }
        return result
    }

}
