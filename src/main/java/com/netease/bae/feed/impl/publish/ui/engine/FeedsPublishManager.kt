/*
 * Singleton publish engine for feed posts. When a draft is saved, it registers each image, video
 * and thumbnail path of the request as an upload resource. When uploading finishes, it posts the
 * draft through FeedDraftPublishRepo and settles the draft state from the response.
 * PublishPostCallback records failures and successes in draftDao and moves the draft to success or
 * failure. Configuration comes from a FeedsPublishEngineConfig built with the same context and biz
 * type.
 */
package com.netease.bae.feed.impl.publish.ui.engine

import com.netease.bae.feed.impl.publish.meta.FeedsPublishRequest
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.core.publish.PublishEngine
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishDraftState
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType
import org.json.JSONObject
import unnamed.FeedsImageJsonParser
import unnamed.PublishDraftMapper
import unnamed.PublishProvider
import unnamed.Resource
import unnamed.ResultObserver2

object FeedsPublishManager : PublishEngine(ApplicationWrapper.getInstance().applicationContext, "tag_biz_bae_feed") {

    /**
     * Built lazily with the engine's scope; in this code it is first created when onUploadComplete
     * reads sender.
     */
    private val publishHelper = lazy {
        FeedDraftPublishRepo(scope)
    }

    private val sender
        get() = publishHelper.value

    private val abroadEngine = FeedsPublishEngineConfig(
        appContext,
        bizType
    )

    /**
     * Observes one post attempt: taskId keys the draftDao records, and draftId names the draft
     * whose state is finished or updated.
     */
    class PublishPostCallback(private val taskId: String, private val draftId: String) : ResultObserver2<String, JSONObject>() {

        // Any error logs the code, message and error text against the task, then finishes the
        // draft as a publish failure with the resource attached.
        override fun onError(el: Resource<String, JSONObject>?) {
            super.onError(el)
            draftDao.onTaskFailed(
                taskId,
                el?.code,
                el?.msg,
                el?.error.toString()
            )
            finishTask(
                draftId,
                PublishDraftState.STATE_PUBLISH_FAILURE,
                el
            )
        }

        override fun onData(param: String, json: JSONObject) {
            super.onData(param, json)
            draftDao.onTaskRetry(taskId)
            // A reply only succeeds when it holds a data object whose type the image parser
            // supports and which parses to a result. For example, a supported type that parses
            // calls handlePublishSuccess with the result under tag_publish_result_entity, while a
            // reply without data falls through to the -4999 failure below.
            json?.optJSONObject("data")?.let { dataJson ->
                try {
                    dataJson.optInt("type").let { type ->
                        val feedParser = FeedsImageJsonParser()
                        val parsed: FeedsPostResult? = if (feedParser.isSupportedType(type)) {
                            feedParser.parseFeed(dataJson)
                        } else {
                            null
                        }
                        if (parsed != null) {
                            FeedsPublishManager.handlePublishSuccess(draftId, 1L) {
                                it.putExtra("tag_publish_result_entity", parsed)
                            }
                        } else {
                            draftDao.onTaskFailed(taskId, 1000, "未能解析出result", "")
                            FeedsPublishManager.updateState(
                                draftId,
                                PublishDraftState.STATE_PUBLISH_FAILURE
                            )
                        }
                    }
                } catch (e: Exception) {
                    // An exception while parsing marks the draft failed but records no task
                    // failure in draftDao.
                    FeedsPublishManager.updateState(
                        draftId,
                        PublishDraftState.STATE_PUBLISH_FAILURE
                    )
                }
                // Returning here keeps the missing-data failure below for replies with no data
                // object.
                return
            }
            draftDao.onTaskFailed(taskId, -4999, "接口未返回相关数据", "")
            FeedsPublishManager.updateState(draftId, PublishDraftState.STATE_PUBLISH_FAILURE)
        }
    }

    /**
     * New drafts start from an empty request owned by the current session user, falling back to an
     * empty user id when there is no profile.
     */
    fun createDraft(subBizType: String): PublishDraftEntity {
        return PublishDraftEntity(
            request = FeedsPublishRequest(),
            userId = Session.instance.profile?.userId ?: "",
            bizType = bizType,
            subBizType = subBizType
        )
    }

    /**
     * Rebuilds the request from the saved draft and registers its media for upload. A null
     * request, or any type other than 1001 and 1002, registers nothing.
     */
    override fun onDraftSaved(entity: PublishDraftEntity) {
        val request = PublishDraftMapper.toRequest(entity)
        when (request?.type) {
            1001 -> {
                val pics = request.pics
                pics.forEach { feed ->
                    val processedPath = feed.processedPath
                    // Only non-empty processed paths become image resources.
                    if (!processedPath.isNullOrEmpty()) {
                        val resource = obtainResource(PublishResourceType.TYPE_IMAGE, processedPath, entity)
                        // Processed copies that differ from the original are temporary files
                        if (feed.processedPath != feed.originPath) {
                            resource.tempFile.add(processedPath)
                        }
                    }
                }
            }
            1002 -> {
                val videos = request.videos
                // Each video adds its processed file as a video resource and its thumbnail as an
                // image resource, each only when that path is non-empty.
                videos.forEach { videoMeta ->
                    val processedPath = videoMeta.processedPath
                    if (!processedPath.isNullOrEmpty()) {
                        obtainResource(PublishResourceType.TYPE_VIDEO, processedPath, entity)
                    }
                    val thumbnailPath = videoMeta.thumbnailPath
                    if (!thumbnailPath.isNullOrEmpty()) {
                        obtainResource(PublishResourceType.TYPE_IMAGE, thumbnailPath, entity)
                    }
                }
            }
        }
    }

    override val config: PublishProvider
        get() = abroadEngine

    /**
     * Clears the task record, then posts the draft found for this id, skipping the post when no
     * draft exists. The task id doubles as the draft id passed to the callback.
     */
    override fun onUploadComplete(taskId: String) {
        draftDao.onTaskDeleted(taskId)
        taskId?.let {
            val entity = findDraft(taskId) ?: return
            val observe = sender.createDraftLiveData(taskId, entity)
            observe.observeForeverOnce(PublishPostCallback(taskId, taskId))
        }
    }
}
