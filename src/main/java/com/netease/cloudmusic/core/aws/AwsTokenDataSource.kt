/*
 * Asks the network service for upload credentials for the file described by an
 * AwsUploadRequestMeta, and returns them as LiveData of a Resource keyed by that same request
 * meta. requireToken wraps the work in switchRequest, and loadData runs the getToken call with
 * five fields taken from meta.
 */
package com.netease.cloudmusic.core.aws

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.core.iaws.AwsUploadRequestMeta
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.network.INetworkService
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.ServiceFacade
import unnamed.pairOf

internal class AwsTokenDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<AwsUploadRequestMeta, AwsUploadResponseMeta>>(scope) {

    /**
     * Retrofit creates the service proxy from the network service's apiRetrofit when this source
     * is constructed, not on each request.
     */
    private val serviceApi = ServiceFacade.get(INetworkService::class.java).apiRetrofit.create(
        AwsServiceApi::class.java)

    fun requireToken(meta: AwsUploadRequestMeta): LiveData<Resource<AwsUploadRequestMeta, AwsUploadResponseMeta>> {
        return switchRequest {
            simpleLiveData(meta) {
                loadData(meta) {
                    serviceApi.getToken(
                        mapOf<String,Any>(
                            "filename" pairOf meta.filename,
                            "type" pairOf meta.type,
                            "bizKey" pairOf meta.bizKey,
                            "bucket" pairOf meta.bucket,
                            "channel" pairOf meta.channel
                        )
                    )
                }
            }
        }
    }
}
