package com.netease.cloudmusic.monitor.upload

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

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

}
