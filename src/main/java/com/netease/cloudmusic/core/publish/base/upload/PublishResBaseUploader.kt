/*
 * Drives the upload of one publish resource and reports its outcome to the provider's task
 * listener. A caller first hands over the scope, task id, entity and handler through startPublish,
 * then calls reset to begin. reset either reports a result already held by the entity or checks
 * the local file and runs the subclass's startUpload on the IO dispatcher. Subclasses report back
 * through the success, failure, temp-file and progress helpers, and each helper posts its change
 * to the main thread. cancel only flips a private flag that subclasses can poll through
 * cancelCheck.
 */
package com.netease.cloudmusic.core.publish.base.upload

import android.Manifest
import android.net.Uri
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResUploadResult
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.CancelSignal
import unnamed.CoroutineContextHolder
import unnamed.ParamHolder
import unnamed.PublishController
import unnamed.PublishEngineKey
import unnamed.PublishProvider
import unnamed.TriFunction2
import unnamed.UriFileChecker

abstract class PublishResBaseUploader(provider: PublishProvider) : PublishController {

    // 当前业务类型
    protected val bizType = provider.bizType

    protected val context = provider.context

    protected val callback = provider.taskListener

    private val helper = provider.uploader

    protected lateinit var scope: CoroutineContextHolder
    protected lateinit var taskId: String
    protected lateinit var entity: PublishResEntity

    protected lateinit var handler: TriFunction2<in PublishResourceType, in String, in String, Unit>

    /**
     * Only resetProgress and cancel write this value, and it is kept apart from entity.progress;
     * it serves as the cancellation flag read by cancelCheck.
     */
    private var progress = 0F

    // 取消后 progress 为 -1
    protected val cancelCheck: CancelSignal = object : CancelSignal {
        override fun isCancelled(): Boolean {
            return progress == -1f
        }

    }

    /**
     * Setting the value back to 0 also clears any earlier cancel, so a reset task is no longer
     * seen as cancelled.
     */
    open fun resetProgress() {
        progress = 0F
        entity.progress = 0F
    }

    open fun getEndProgress(): Float {
        return 0F
    }

    open fun getStartProgress(): Float {
        return 0F
    }

    /**
     * Only stores its arguments; it must run before reset or any helper, or the lateinit fields
     * throw on first read.
     */
    override fun startPublish(
        scope: CoroutineContextHolder,
        taskId: String,
        entity: PublishResEntity,
        handler: TriFunction2<in PublishResourceType, in String, in String, Unit>
    ) {
        this.scope = scope
        this.taskId = taskId
        this.entity = entity
        this.handler = handler
    }

    /**
     * The listener gets onResCancelled first on every call, even when the entity already holds an
     * upload result.
     */
    override fun reset() {
        resetProgress()
        callback.onResCancelled(taskId, entity)
        // A result from an earlier run is reused without uploading again: progress is set to 1 and
        // only onResStart is fired.
        if (entity.uploadResult != null) {
            entity.progress = 1.0f
            callback.onResStart(taskId, entity)
            // 结束
            return
        }
        val sourceUri = Uri.parse(entity.localPath)
        if (sourceUri.path != null) {
            // processUri passes the URI through unchanged unless a subclass overrides it, and the
            // upload only starts once it invokes the block.
            processUri(sourceUri) { newUri ->
                if (UriFileChecker.isFileExistsReport(newUri, bizType, taskId)) {
                    scope.async(Dispatchers.IO) {
                        // Any exception thrown by startUpload is caught here and reported as error
                        // -9996 with its message.
                        runCatching {
                            startUpload(taskId, newUri)
                        }.onFailure {
                            handleUploadFailure(-9996, it.message.toString())
                        }
                    }
                } else {
                    // Logs whether the read and write storage permissions are granted
                    // (checkSelfPermission returns 0 for granted), then reports error -9998.
                    PublishEngineKey("PublishResBaseUploader")
                        .putParam("bizType", bizType)
                        .putParam("taskId", taskId)
                        .putParam("sourceUri", newUri.toString())
                        .putParam("msg", "原始文件不存在~ ")
                        .putParam(
                            "WRITE_EXTERNAL_STORAGE",
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == 0
                        )
                        .putParam(
                            "READ_EXTERNAL_STORAGE",
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == 0
                        )
                        .send()
                    handleUploadFailure(-9998)
                }
            }
        } else {
            // A localPath whose parsed URI has no path part is reported as -9997 before the log
            // event is sent.
            handleUploadFailure(-9997, "path异常：${entity.localPath}")
            PublishEngineKey("PublishResBaseUploader")
                .putParam("bizType", bizType)
                .putParam("taskId", taskId)
                .putParam("sourceUri", entity.localPath)
                .putParam("msg", "原始文件的path解析出错~ ")
                .send()
        }
    }

    override fun cancel() {
        progress = -1F
    }

    // 上传处理，子类进行具体的接入逻辑
    abstract fun startUpload(taskId: String, uri: Uri)

    /**
     * A null response is reported as error -9995. The block runs before the keys are copied, so
     * picKey, nosKey and url always come from the response. Extras are merged into an existing
     * extraMap, or copied into a new LinkedHashMap when there is none.
     */
    protected fun handleUploadSuccess(response: ParamHolder?, block: ((PublishResUploadResult) -> Unit)? = null) {
        if (response != null) {
            val result = PublishResUploadResult().apply {
                block?.invoke(this)
                this.picKey = response.title
                this.nosKey = response.content
                this.url = response.label
                val extraMap = this.extraMap
                if (extraMap != null) {
                    if (!response.extras.isNullOrEmpty()) {
                        extraMap.putAll(response.extras)
                    }
                } else {
                    this.extraMap = LinkedHashMap(response.extras)
                }
            }
            scope.launch(Dispatchers.Main.immediate) {
                entity.uploadResult = result
                entity.progress = 1.0f
                callback.onResSuccess(taskId, entity)
            }
        } else {
            handleUploadFailure(-9995, "uploadResult.first:上传返回值为null")
        }
    }

    protected fun handleUploadFailure(code: Int, message: String? = null) {
        scope.launch(Dispatchers.Main.immediate) {
            entity.progress = -1F
            callback.onResError(taskId, entity, code, message)
        }
    }

    /**
     * Adds the path to entity.tempCopyFile and passes it to onResUploaded on the main thread.
     */
    protected fun handleTempFile(path: String) {
        scope.launch(Dispatchers.Main.immediate) {
            entity.tempCopyFile.add(path)
            callback.onResUploaded(taskId, entity, path)
        }
    }

    /**
     * Maps current/total onto the span left by the start and end shares, then adds both shares
     * back. With start 0.1, end 0.2, current 50 and total 100, the span is 0.7 and the ratio is
     * 0.5, so the result is 0.35 + 0.3 = 0.65. Each BigDecimal is built from the float's decimal
     * string, so 0.1 stays 0.1. A total of zero makes divide throw ArithmeticException.
     */
    open fun handleUploadProgress(current: Float, total: Float) {
        scope.launch(Dispatchers.Main.immediate) {
            val currentProgress = BigDecimal(1.0f.toString())
                .subtract(BigDecimal(getStartProgress().toString()))
                .subtract(
                    BigDecimal(getEndProgress().toString())
                ).toFloat()
            val resultProgress = BigDecimal(current.toString()).divide(BigDecimal(total.toString()), 10, RoundingMode.HALF_EVEN).toFloat().let {
                BigDecimal(it.toString()).multiply(BigDecimal(currentProgress.toString())).toFloat()
            }
                .let {
                    BigDecimal(it.toString()).add(BigDecimal(getStartProgress().toString()))
                        .add(BigDecimal(getEndProgress().toString())).toFloat()
                }

            // A value of exactly 1.0 is skipped, so only handleUploadSuccess sets the final 1.0.
            if (resultProgress != 1.0f) {
                entity.progress = resultProgress
                callback.onResProgress(taskId, entity, current, total)
            }
        }
    }

    /**
     * The hook for replacing the URI before the existence check. An override must call block
     * itself for the upload to continue.
     */
    open fun processUri(uri: Uri, block: ((Uri) -> Unit)?) {
        block?.invoke(uri)
    }

}
