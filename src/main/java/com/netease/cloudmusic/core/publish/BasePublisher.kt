/*
 * Supplies shared wiring for publish providers. Each instance builds one IO coroutine scope, a
 * task listener, a draft callback and an uploader once, passing itself in, and hands them out
 * through the getters. getController maps a resource type to a fresh controller. Construction also
 * registers this instance's isEnabled() with PublishBaseConfig.
 */
package com.netease.cloudmusic.core.publish

import android.content.Context

import com.netease.cloudmusic.core.publish.base.ImgConfigInfo
import com.netease.cloudmusic.core.publish.base.PublishBaseConfig
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType
import com.netease.cloudmusic.core.publish.upload.PublishFileUploadBridge
import com.netease.cloudmusic.core.publish.upload.PublishResUploaderForImg
import com.netease.cloudmusic.core.publish.upload.PublishResUploaderForAudio
import com.netease.cloudmusic.core.publish.upload.PublishResUploaderForZip

import kotlinx.coroutines.SupervisorJob

import unnamed.CoroutineContextHolder
import unnamed.PublishController
import unnamed.PublishDraftCallback
import unnamed.PublishEngineErrorLogger
import unnamed.PublishNodeProcessor
import unnamed.PublishProvider
import unnamed.PublishResUploaderForVideo
import unnamed.PublishTaskListener
import unnamed.UploadService
import unnamed.IoDispatcher
import unnamed.createScope

abstract class BasePublisher(applicationContext: Context, bizType: String) : PublishProvider {

    private val appContext = applicationContext
    private val bizType = bizType

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    private val coroutineScope: CoroutineContextHolder =
        createScope(IoDispatcher.io() + SupervisorJob())

    /**
     * These helpers receive this during construction. Initializers run in declaration order, so
     * appContext, bizType and coroutineScope are already set here.
     */
    private val dispatcher = PublishNodeProcessor(this)
    private val statusProvider = PublishEngineErrorLogger(this)
    private val uploaderFactory = PublishFileUploadBridge(this)

    /**
     * Builds a new controller on every call. Any type other than image, voice, video or zip throws
     * IllegalArgumentException.
     */
    override fun getController(type: PublishResourceType): PublishController {
        return when (type) {
            PublishResourceType.TYPE_IMAGE -> PublishResUploaderForImg(this)
            PublishResourceType.TYPE_VOICE -> PublishResUploaderForAudio(this)
            PublishResourceType.TYPE_VIDEO -> PublishResUploaderForVideo(this)
            PublishResourceType.TYPE_ZIP -> PublishResUploaderForZip(this)
            else -> throw IllegalArgumentException("未匹配 $type 到对应的上传处理器~")
        }
    }

    override fun getCoroutineScope(): CoroutineContextHolder = coroutineScope

    override fun getTaskListener(): PublishTaskListener = dispatcher

    override fun getDraftCallback(): PublishDraftCallback = statusProvider

    override fun getUploader(): UploadService = uploaderFactory

    override fun getContext(): Context = appContext

    override fun getBizType(): String = bizType

    /**
     * Int.MAX_VALUE sets no practical cap on concurrency.
     */
    override fun getConcurrencyLimit(): Int = Int.MAX_VALUE

    override fun supportsResume(): Boolean = true

    override fun getImageConfig(): ImgConfigInfo? = null

    /**
     * Runs after all property initializers. The lambda calls isEnabled() each time it is invoked
     * rather than capturing a value.
     */
    init {
        PublishBaseConfig.setEnabledProvider {
            isEnabled()
        }
    }
}
