/*
 * Uploads a publish request's local images or videos through the AWS S3 upload service, swaps the
 * request's media list for entries that carry the returned remote keys, posts the request as JSON
 * to the feed API, and parses the reply into a FeedsPostResult. postFeeds drives this inside the
 * mediator's switchRequest, simpleLiveData and loadData chain. It starts one updateImage per
 * picture, or two per video, in parallel with loadAsync, then awaits them in list order. The
 * request object passed in is mutated before it is serialized. saveDraft skips the network and
 * hands the request to FeedsPublishManager.
 */
package com.netease.bae.feed.impl.publish.repo

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.netease.bae.feed.impl.publish.meta.FeedsPublishPickImageMeta
import com.netease.bae.feed.impl.publish.meta.FeedsPublishRequest
import com.netease.bae.feed.impl.publish.ui.engine.FeedsPublishManager
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.FeedsImageJsonParser
import unnamed.Logger
import unnamed.NetworkException2
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.UploadEndpoints

class FeedsPublishDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<FeedsPublishRequest, FeedsPostResult>>(scope) {

    /**
     * The Retrofit API is resolved through ServiceLocator only on first access, so constructing
     * the data source does no network setup.
     */
    private val apiDelegate = lazy {
        ServiceLocator.instance.getService(INetworkService::class.java)
            .apiRetrofit
            .create(FeedsPublishApi::class.java)
    }
    private val apiService: FeedsPublishApi by apiDelegate

    /**
     * Returns the local path that was uploaded paired with "bucket/key", for example bucket "img"
     * and key "k1" give "img/k1"; callers match results back to their source meta by that first
     * element.
     */
    suspend fun updateImage(
        meta: FeedsPublishPickImageMeta,
        isVideo: Boolean = false,
        isCover: Boolean = false
    ): ApiResult<Pair<String, String>> {
        return try {
            val uploadService = ServiceLocator.instance.getService(IAwsS3UploadService::class.java)
            // With isCover true the thumbnail is uploaded, otherwise the processed file; the
            // original path is never used here.
            val path = if (isCover) meta.thumbnailPath else meta.processedPath
            if (path == null) {
                Logger.e("FeedPublishViewModel", "path null")
                return ApiResult(-1)
            }
            // isVideo alone chooses the bucket, so a video cover (isVideo false, isCover true)
            // goes to the image endpoint.
            val endPoint = if (isVideo) UploadEndpoints.videoEndpoint() else UploadEndpoints.imageEndpoint()
            val config = AwsS3UploadConfig.newBuilder()
                .withBucketType(endPoint)
                .withCdn(false)
                .build()
            // Exceptions from the upload, including a reply that is not an AwsSuccessKey, are
            // caught here and give code -1; only failures outside this block reach the Throwable
            // handler below.
            val result: ApiResult<Pair<String, String>> = try {
                val success = uploadService.uploadGetKeySync(path, config) as AwsSuccessKey
                Logger.e("FeedPublishViewModel", "upload success")

                // A missing key still produces a value ending in "/", so success does not
                // guarantee a usable key.
                ApiResult.success(path to endPoint.bucket.joinBucketKey(success.uploadMeta.key ?: ""))
            } catch (e: Exception) {
                Logger.e("FeedPublishViewModel", "no inputstream")
                ApiResult(-1)
            }
            result
        } catch (e: Throwable) {
            Logger.e("FeedPublishViewModel", "exc $e")
            e.printStackTrace()
            ApiResult(exception = CMNetworkIOException(e))
        }
    }

    private fun String.joinBucketKey(bucketKey: String): String {
        return "$this/$bucketKey"
    }

    /**
     * Each call goes through switchRequest, and the LiveData emits the request together with the
     * parsed post result or the failure.
     */
    fun postFeeds(request: FeedsPublishRequest): LiveData<Resource<FeedsPublishRequest, FeedsPostResult>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // Collects only successful uploads; a picture or video whose upload fails is
                    // dropped from the list that is posted.
                    val newImages = mutableListOf<FeedsPublishPickImageMeta>()
                    // saveDraft treats type 1001 as "IMAGE_TEXT", so 1001 takes the picture path
                    // and every other type the video path.
                    if (request.type == 1001) {
                        if (request.pics.isNotEmpty()) {
                            // All uploads are launched before any is awaited, so they run
                            // concurrently; results are then read in the order of request.pics.
                            val results = request.pics.map {
                                loadAsync {
                                    updateImage(it)
                                }
                            }
                            results.forEach {
                                val result = it.await()
                                // A result is matched to its pick by processedPath, so every pick
                                // sharing that path gets an entry built from this upload.
                                if (result?.isSuccess == true && result.data != null) {
                                    request.pics.forEach { pickImageMeta ->
                                        if (pickImageMeta.processedPath == result.data?.first) {
                                            // Only url, width and height are carried over; other
                                            // fields of the picked image are left at their
                                            // defaults.
                                            val newItem = FeedsPublishPickImageMeta()
                                            newItem.url = result.data?.second ?: ""
                                            newItem.width = pickImageMeta.width
                                            newItem.height = pickImageMeta.height
                                            newImages.add(newItem)
                                        }
                                    }
                                }
                            }
                        }
                        // Replaced even when there were no pictures, which leaves an empty list
                        // rather than the caller's original one.
                        request.pics = newImages
                    } else {
                        if (request.videos.isNotEmpty()) {
                            // each video uploads both the file and its cover image
                            val results = request.videos.map {
                                val videoDeferred = loadAsync {
                                    updateImage(it, true)
                                }
                                val videoCoverDeferred = loadAsync {
                                    updateImage(it, false, true)
                                }
                                videoDeferred to videoCoverDeferred
                            }
                            // Video and cover are awaited as a pair, and a cover result is used
                            // only when the video upload succeeded.
                            results.forEach { pair ->
                                val result = pair.first.await()
                                val videoCoverResult = pair.second.await()
                                if (result?.isSuccess == true && result.data != null) {
                                    request.videos.forEach { pickImageMeta ->
                                        if (pickImageMeta.processedPath == result.data?.first) {
                                            val newItem = FeedsPublishPickImageMeta()
                                            newItem.type = pickImageMeta.type
                                            newItem.originPath = pickImageMeta.originPath
                                            newItem.processedPath = pickImageMeta.processedPath
                                            newItem.url = result.data?.second ?: ""
                                            newItem.width = pickImageMeta.width
                                            newItem.height = pickImageMeta.height
                                            newItem.coverImgHeight = pickImageMeta.coverImgHeight
                                            newItem.coverImgWidth = pickImageMeta.coverImgWidth
                                            newItem.size = pickImageMeta.size
                                            newItem.duration = pickImageMeta.duration
                                            newItem.videoNosKey = result.data?.second ?: ""
                                            newItem.videoUrl = result.data?.second ?: ""
                                            newItem.thumbnailPath = pickImageMeta.thumbnailPath
                                            // The cover fields are set only when the cover upload
                                            // returned this video's thumbnail path; if it failed,
                                            // these stay unset while the video entry is still
                                            // added.
                                            if (pickImageMeta.thumbnailPath == videoCoverResult?.data?.first) {
                                                newItem.thumbnailUrl = videoCoverResult?.data?.second ?: ""
                                                newItem.coverImgNosKey = videoCoverResult?.data?.second ?: ""
                                                newItem.coverImgUrl = videoCoverResult?.data?.second ?: ""
                                            }
                                            newImages.add(newItem)
                                        }
                                    }
                                }
                            }
                        }
                        // As with pictures, the posted list holds only videos whose file upload
                        // succeeded.
                        request.videos = newImages
                    }
                    // The whole mutated request, with the remote keys in place of local media, is
                    // sent as one JSON string under the "paramVo" field.
                    val result =
                        apiService.postFeeds(mutableMapOf("paramVo" to JSON.toJSONString(request)))
                    val postResultJson = result.data?.optJSONObject("data")
                    if (result.isSuccess && postResultJson != null) {
                        try {
                            val type = postResultJson!!.optInt("type")
                            val parser = FeedsImageJsonParser()
                            // Types the parser does not support give no feed, and that case is
                            // reported as code 1000, not as an exception.
                            val feeds = if (parser.isSupportedType(type)) {
                                parser.parseFeed(postResultJson)
                            } else null
                            if (feeds == null) {
                                ApiResult<FeedsPostResult>(1000)
                            } else {
                                ApiResult.success(feeds)
                            }
                        } catch (e: Exception) {
                            // A parse failure is wrapped as a network IO error, so observers see
                            // it like a transport failure.
                            ApiResult.failure(CMNetworkIOException(e))
                        }
                    } else {
                        // Server-side failures keep the original code, message and HTTP code so
                        // observers can tell them apart.
                        ApiResult<FeedsPostResult>(
                            result.code,
                            result.message,
                            CMNetworkIOException(NetworkException2(result.code, result.message)),
                            result.httpCode
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the request as the draft's data and passes it straight to the publish manager, with
     * no upload or API call here.
     */
    fun saveDraft(request: FeedsPublishRequest) {
        val manager = FeedsPublishManager
        val item = manager.createDraft(if (request.type == 1001) "IMAGE_TEXT" else "VIDEO")
        item.data = request
        manager.publish(item)
    }
}
