/*
 * Serializes feed publish requests to JSON for the base abroad engine and supplies its fixed
 * collaborators: a progress listener, a draft callback, an uploader and the S3 upload service.
 * Each helper is built once per instance with this config passed in, and publishing runs with a
 * concurrency limit of 1 and the feature flag off.
 */
package com.netease.bae.feed.impl.publish.ui.engine

import android.content.Context
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.bae.feed.impl.publish.meta.FeedsPublishRequest
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.publish.abroad.AbroadPublishEngine
import java.io.Serializable
import unnamed.DomainConfig
import unnamed.MediaPublishParams
import unnamed.MoshiFactory
import unnamed.PublishDraftCallback
import unnamed.PublishProgressListener
import unnamed.PublishTaskListener
import unnamed.UploadService
import unnamed.ServiceFacade
import unnamed.TimberLogger

class FeedsPublishEngineConfig(applicationContext: Context, bizType: String) : AbroadPublishEngine(applicationContext, bizType) {
    private val logger = TimberLogger(this)

    private val progressListener = PublishProgressListener(this)

    private val mediaParams: UploadService = MediaPublishParams(this)

    /**
     * The service facade is only queried on first access, through getUploadService.
     */
    private val uploadService = lazy {
        ServiceFacade.getService(IAwsS3UploadService::class.java)
    }

    override fun serializeRequest(data: Serializable): String {
        (data as? FeedsPublishRequest)?.let {
            val moshi = NetworkRetrofitHolder.provideMoshi()
            // Falls back to a freshly created Moshi instance when the retrofit holder provides
            // none.
            val jsonAdapter = (moshi ?: MoshiFactory.create()).adapter(FeedsPublishRequest::class.java)
            return jsonAdapter.toJson(it)
        }
        // Reached only when the data is not a FeedsPublishRequest: the draft callback is notified
        // and no JSON is produced.
        getDraftCallback().onDraftCleared()
        return ""
    }

    private fun getUploadService(): IAwsS3UploadService {
        return uploadService.value
    }

    override fun provideUploadService(): IAwsS3UploadService {
        return getUploadService()
    }

    override fun getTaskListener(): PublishTaskListener {
        return progressListener
    }

    override fun isDebugMode(): Boolean {
        return DomainConfig.getInstance().isDebugMode
    }

    override fun getDraftCallback(): PublishDraftCallback {
        return logger
    }

    override fun getUploader(): UploadService {
        return mediaParams
    }

    override fun getConcurrencyLimit(): Int {
        return 1
    }

    override fun isFeatureEnabled(): Boolean {
        return false
    }
}
