/*
 * Request body describing one upload, built either field by field or straight from an
 * AwsS3UploadConfig. The secondary constructor copies the filename, type, bucket, bizKey and
 * antiTag, and leaves channel at CHANNEL_AWS, which callers can reassign.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.INoProguard

data class AwsUploadRequestMeta(val filename: String,
                                val type: String,
                                val bucket: String,
                                val bizKey: String,
                                val antiTag: String? = "",
                                var channel: Int = CHANNEL_AWS) : INoProguard {
    companion object {
        const val CHANNEL_AWS:Int = 2
        const val CHANNEL_OSS:Int = 3
    }

    constructor(config: AwsS3UploadConfig) : this(config.filename, config.type, config.bucket, config.bizKey, config.antiTag)
}
