package com.netease.cloudmusic.core.publish.abroad

import android.content.Context
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import java.io.Serializable
import unnamed.PublishConfigAdapter

/**
 * Publish settings for a business whose files go to the overseas (S3) storage: the business says
 * how its draft data is written and which upload service carries its files.
 */
abstract class AbroadPublishEngine(applicationContext: Context, bizType: String) :
    PublishConfigAdapter(applicationContext, bizType) {

    /** The draft's request written as text, stored with the draft. */
    abstract fun serializeRequest(data: Serializable): String

    abstract fun provideUploadService(): IAwsS3UploadService

    abstract fun isDebugMode(): Boolean

    abstract fun isFeatureEnabled(): Boolean

    override fun buildKey(data: Serializable?): String = data?.let { serializeRequest(it) } ?: ""
}
