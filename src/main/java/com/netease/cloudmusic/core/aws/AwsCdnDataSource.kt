/*
 * Looks up the CDN address of an object that has finished uploading, by sending its business key,
 * bucket and object key to the CDN call of AwsServiceApi. The request runs through switchRequest
 * and loadData, and the result comes back as a Resource keyed by the same AwsSuccessKey.
 */
package com.netease.cloudmusic.core.aws

import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUrl
import com.netease.cloudmusic.network.INetworkService
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.ServiceFacade
import unnamed.pairOf

internal class AwsCdnDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<AwsSuccessKey, AwsUrl>>(scope) {

    /**
     * Retrofit builds the service proxy from the network service's apiRetrofit once, when this
     * source is constructed.
     */
    private val serviceApi = ServiceFacade.get(INetworkService::class.java).apiRetrofit.create(
        AwsServiceApi::class.java)

    fun requestCdnUrl(key: AwsSuccessKey) = switchRequest {
        simpleLiveData(key) {
            loadData(key) {
                // orEmpty turns a null bucket or key into an empty string, so all three entries
                // are always present.
                serviceApi.getCdn(
                    mapOf(
                        "bizKey" pairOf key.config.bizKey,
                        "bucket" pairOf key.uploadMeta.bucket.orEmpty(),
                        "key" pairOf key.uploadMeta.key.orEmpty()
                    )
                )
            }
        }
    }
}
