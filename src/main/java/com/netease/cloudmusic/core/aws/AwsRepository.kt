/*
 * Implements AwsUploader by sending upload-token requests and CDN address requests to two separate
 * data sources, which share one coroutine scope that is global by default.
 */
package com.netease.cloudmusic.core.aws

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUploadRequestMeta
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.iaws.AwsUrl
import unnamed.AwsUploader
import unnamed.CoroutineContextHolder
import unnamed.GlobalCoroutineScope
import unnamed.Resource

class AwsRepository(private val scope: CoroutineContextHolder = GlobalCoroutineScope.instance) : AwsUploader {
    
    /**
     * Each source is built on first use, so a caller that only uploads never creates the CDN
     * source, and the reverse.
     */
    private val tokenSource by lazy {
        AwsTokenDataSource(scope)
    }
    
    private val cdnSource by lazy {
        AwsCdnDataSource(scope)
    }
    
    /**
     * The caller observes the returned LiveData.
     */
    override fun requestUpload(meta: AwsUploadRequestMeta): LiveData<Resource<AwsUploadRequestMeta, AwsUploadResponseMeta>> {
        return tokenSource.requireToken(meta)
    }

    override fun requestUrl(key: AwsSuccessKey): LiveData<Resource<AwsSuccessKey, AwsUrl>> {
        return cdnSource.requestCdnUrl(key)
    }
}
