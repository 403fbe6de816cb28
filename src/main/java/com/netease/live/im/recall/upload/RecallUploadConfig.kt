/*
 * Holds the upload settings that both uploaders read. Every field defaults to null except encrypt,
 * which defaults to false.
 */
package com.netease.live.im.recall.upload

import com.netease.cloudmusic.common.framework.AbsModel
import unnamed.UploadType

data class RecallUploadConfig(
    val uploadType: UploadType? = null,
    val fileType: String? = null,
    val bucket: String? = null,
    val bizKey: String? = null,
    var encrypt:Boolean? = false, // 是否加密
    var contentType: String? = null,
) : AbsModel() {
    /**
     * contentType is left out of this text.
     */
    override fun toString(): String =
        "RecallUploadConfig(uploadType=$uploadType, fileType=$fileType, bucket=$bucket, bizKey=$bizKey, encrypt=$encrypt)"
}
