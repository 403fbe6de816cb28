package com.netease.bae.starter.all

import com.netease.cloudmusic.core.aws.AwsS3UploadWrapper
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.AwsProducerFactory
import unnamed.ServiceFacade

/**
 * Registers the file upload service; the uploader itself is made on the first upload.
 */
class AwsS3UploadInit : InitTask() {

    override fun init() {
        ServiceFacade.registerService(
            IAwsS3UploadService::class.java,
            AwsS3UploadWrapper(StartupManager.application, AwsProducerFactory(), null)
        )
    }

    override val name: String get() = "AwsS3UploadInit"
}
