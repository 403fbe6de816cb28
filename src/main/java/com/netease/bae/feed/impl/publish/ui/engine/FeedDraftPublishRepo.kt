/*
 * Turns a stored publish draft into a feed post and exposes the server reply as LiveData.
 * createDraftLiveData maps the entity to a request. It then fills in uploaded URLs and sizes from
 * entity.resData, which is keyed by each local processed or thumbnail path. Finally it serializes
 * the request with fastjson under "paramVo" and posts it through FeedsPublishApi inside
 * switchRequest and simpleLiveData keyed by taskId.
 */
package com.netease.bae.feed.impl.publish.ui.engine

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.netease.bae.feed.impl.publish.repo.FeedsPublishApi
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResUploadResult
import com.netease.cloudmusic.network.INetworkService
import org.json.JSONObject
import unnamed.CoroutineContextHolder
import unnamed.PublishDraftMapper
import unnamed.PublishDraftProvider
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.asLong

class FeedDraftPublishRepo(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, JSONObject>>(scope),
    PublishDraftProvider {

    /**
     * The Retrofit API is created on the first call to createDraftLiveData.
     */
    private val api by lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).getApiRetrofit().create(FeedsPublishApi::class.java)
    }

    override fun createDraftLiveData(taskId: String, entity: PublishDraftEntity): LiveData<Resource<String, JSONObject>> {
        // A null request skips all filling, but params are still built from it.
        val feedRequest = PublishDraftMapper.toRequest(entity)
        // 1001: image post, 1002: video post
        when (feedRequest?.type) {
            1001 -> {
                feedRequest!!.pics.forEach { picture ->
                    val processKey = picture.processedPath
                    val recordedResData = entity.resData?.get(processKey)
                    recordedResData?.uploadResult?.run {
                        // The URL is bucket + "/" + key only when this extra is an AwsSuccessKey;
                        // for example, bucket "b" with key "k/1.jpg" gives "b/k/1.jpg". Width and
                        // height are copied whether or not that check passes.
                        val uploadSuccessGetter = extraMap?.get("tag_aws_success_key")
                        if (uploadSuccessGetter is AwsSuccessKey) {
                            picture.url = uploadSuccessGetter.config.bucket + "/" + uploadSuccessGetter.uploadMeta.key
                        }
                        picture.width = width
                        picture.height = height
                    }

                }
            }
            1002 -> {
                feedRequest!!.videos.forEach { video ->
                    val coverImgKey = video.thumbnailPath

                    val coverResData = entity.resData?.get(coverImgKey)
                    coverResData?.uploadResult?.run {
                        val uploadSuccessGetter = extraMap?.get("tag_aws_success_key")
                        if (uploadSuccessGetter is AwsSuccessKey) {
                            val url = uploadSuccessGetter.config.bucket + "/" + uploadSuccessGetter.uploadMeta.key
                            video.thumbnailUrl = url
                            video.coverImgUrl = url
                            video.coverImgNosKey = url
                            video.width  = width
                            video.height = height
                            video.coverImgWidth = width
                            video.coverImgHeight = height
                        }

                    }

                    // The video file upload sets the playback URLs; size and duration are copied
                    // only when their keys are present.
                    val processKey = video.processedPath
                    val videoResData = entity.resData?.get(processKey)
                    videoResData?.uploadResult?.run {
                        val uploadSuccessGetter = extraMap?.get("tag_aws_success_key")
                        if (uploadSuccessGetter is AwsSuccessKey) {
                            val url = uploadSuccessGetter.config.bucket + "/" + uploadSuccessGetter.uploadMeta.key
                            video.url = url
                            video.videoNosKey = url
                            video.videoUrl = url
                            if(extraMap?.containsKey(PublishResUploadResult.MEDIA_SIZE) == true){
                                video.size = extraMap?.get(PublishResUploadResult.MEDIA_SIZE).asLong()
                            }
                            if(extraMap?.containsKey(PublishResUploadResult.VIDEO_DURATION) == true){
                                // This is integer division, so 15300 becomes 15.
                                video.duration = extraMap?.get(PublishResUploadResult.VIDEO_DURATION).asLong() / 1000
                            }
                        }
                    }

                }
            }
            else -> { }
        }

        val params = mapOf("paramVo" to JSON.toJSONString(feedRequest))
        // The returned LiveData carries the Resource produced by loadData around api.postFeeds.
        return switchRequest {
            simpleLiveData(taskId) {
                loadData(it) {
                    api.postFeeds(params)
                }
            }
        }
    }

}
