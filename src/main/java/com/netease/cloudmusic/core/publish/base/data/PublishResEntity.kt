package com.netease.cloudmusic.core.publish.base.data

import java.io.Serializable

/**
 * One local file of a publish draft: its kind, its path, how far its upload got (0 to 1) and, once
 * uploaded, the result. A draft keeps them by path in its resData.
 */
data class PublishResEntity(
    val type: PublishResourceType,
    val localPath: String,
    var progress: Float = 0f,
    var uploadResult: PublishResUploadResult? = null
) : Serializable {
    /** Files made for this upload only, deleted once the draft is published. */
    val tempFile: MutableSet<String> = LinkedHashSet()

    /** Copies made while uploading, deleted when the draft ends either way. */
    val tempCopyFile: MutableSet<String> = LinkedHashSet()
}
