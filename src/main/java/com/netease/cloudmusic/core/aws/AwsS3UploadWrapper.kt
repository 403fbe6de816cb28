/*
 * Defers creating the real AwsS3Uploader until the first upload call, then forwards every upload
 * to it. lazyInit builds the uploader, registers it with ServiceFacade under IAwsS3UploadService
 * and stores it in inner. Later calls skip creation and reach the uploader directly. Callback
 * uploads call it through a null check on inner, while suspend uploads assert that inner is
 * non-null.
 */
package com.netease.cloudmusic.core.aws

import android.content.Context
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.FinalAwsSuccessMeta
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import java.io.File
import unnamed.S3UploadCallback
import unnamed.ServiceFacade
import unnamed.ValueProvider
import unnamed.WidgetFactory

class AwsS3UploadWrapper(
    private val context: Context,
    private val factory: WidgetFactory,
    private val needQuick: ValueProvider<Boolean>?
) : IAwsS3UploadService {
    /**
     * This flag is set only after the uploader is created, registered and stored, so later calls
     * return early.
     */
    private var init = false
    var inner: IAwsS3UploadService? = null
    private fun lazyInit() {
        if (init) {
            return
        }
        val uploader = AwsS3Uploader(context, uploadFactory = factory, needQuick = needQuick)
        ServiceFacade.registerService(IAwsS3UploadService::class.java, uploader)
        inner = uploader
        init = true
    }

    override fun upload(
        file: File,
        uploadConfig: AwsS3UploadConfig,
        callback: S3UploadCallback
    ) {
        lazyInit()
        // inner is a public var, so it is non-null here unless it was reassigned; if it is null,
        // this callback upload does nothing.
        inner?.upload(file, uploadConfig, callback)
    }

    override suspend fun uploadGetKeySync(file: File, config: AwsS3UploadConfig): AwsSuccessKey {
        lazyInit()
        // The suspend variants return the uploader's result directly, and any exception it throws
        // propagates to the caller.
        return inner!!.uploadGetKeySync(file, config)
    }

    override suspend fun uploadGetUrlSync(file: File, config: AwsS3UploadConfig): FinalAwsSuccessMeta {
        lazyInit()
        return inner!!.uploadGetUrlSync(file, config)
    }

    override fun upload(
        path: String,
        uploadConfig: AwsS3UploadConfig,
        callback: S3UploadCallback
    ) {
        lazyInit()
        inner?.upload(path, uploadConfig, callback)
    }

    override suspend fun uploadGetKeySync(path: String, config: AwsS3UploadConfig): AwsSuccessKey {
        lazyInit()
        return inner!!.uploadGetKeySync(path, config)
    }
}
