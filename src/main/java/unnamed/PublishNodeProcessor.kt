/*
 * Turns publish-engine callbacks into progress-monitor updates and one-line debug logs. Each
 * override that has a matching monitor step calls the optional monitor first. It then passes a
 * fixed hint plus the callback's task id, type, path, code or message to buildLogMessage, which
 * formats a comma-separated line and hands it to logDebug under one tag. Only onTaskFailed also
 * sends a PublishEngineKey event. Subclasses can replace monitor, including with null, and
 * override logDebug to redirect output.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishDraftState
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType
import com.netease.cloudmusic.core.publish.monitor.PublishMonitor
import java.math.BigDecimal
import java.math.RoundingMode

open class PublishNodeProcessor(private val provider: PublishProvider) : PublishTaskListener {
    private val context: Context = provider.context
    private val bizType = provider.bizType
    private val scheduler = provider.coroutineScope
    private val logTag = "publishEngine-node"
    /**
     * Every monitor call goes through ?., so an override returning null turns monitoring off while
     * logging continues.
     */
    protected open val monitor: IPublishMonitor? = PublishMonitor(provider)

    /**
     * Every line built here goes out through this method; override it to send logs elsewhere or to
     * silence them.
     */
    open fun logDebug(tag: String, msg: String) {
        Logger3.debug(tag, msg)
    }

    /**
     * Builds one line: the hint, a dash, bizType and the fixed key, then each non-null argument as
     * ,name:value in a fixed order, with path always last wherever it sits in the call. For
     * example, hint "x", taskId "t1" and code 5 give
     * "x-,bizType:<bizType>,key:publishEngine,taskId:t1,code:5". Null arguments are left out
     * entirely, so a caller passes an empty string when a field must always appear.
     */
    private fun buildLogMessage(
        contentHint: String,
        taskId: String? = null,
        state: PublishDraftState? = null,
        path: String? = null,
        currentProcess: Float? = null,
        result: Boolean? = null,
        msg: String? = null,
        code: Int? = null,
        err: String? = null,
        type: PublishResourceType? = null,
        nosKey: String? = null,
        resList: String? = null,
        entity: String? = null,
        ids: String? = null,
        draftName: String? = null,
        userId: String? = null,
    ) {
        with(StringBuilder()) {
            append(contentHint)
            append("-")
            append(",bizType:")
            append(bizType)
            append(",key:")
            append("publishEngine")
            taskId?.let {
                append(",taskId:")
                append(it)
            }
            state?.run {
                append(",state:")
                append(this)
            }
            currentProcess?.let {
                append(",currentProcess:")
                append(it)
            }
            result?.let {
                append(",result:")
                append(it)
            }
            msg?.let {
                append(",msg:")
                append(it)
            }
            code?.let {
                append(",code:")
                append(it)
            }
            err?.let {
                append(",err:")
                append(it)
            }
            type?.let {
                append(",type:")
                append(it.toString())
            }
            nosKey?.let {
                append(",nosKey:")
                append(it)
            }
            resList?.let {
                append(",resList:")
                append(it)
            }
            entity?.let {
                append(",entity:")
                append(it)
            }
            ids?.let {
                append(",ids:")
                append(it)
            }
            draftName?.let {
                append(",draftName:")
                append(it)
            }
            userId?.let {
                append(",userId:")
                append(it)
            }
            path?.let {
                append(",path:")
                append(it)
            }
        }.apply {
            logDebug(logTag, this.toString())
        }
    }

    override fun onResStart(taskId: String?, entity: PublishResEntity?) {
        // The monitor runs before logging and outside any catch, so a monitor exception also stops
        // the log line.
        monitor?.removeRes(taskId, entity)
        val path = entity?.localPath
        val type = entity?.type
        // nosKey is null both when there is no entity and when the entity has no upload result;
        // either way the field is omitted.
        val nosKey = entity?.uploadResult?.nosKey
        buildLogMessage(
            "resAlreadyUploadSuccess(资源之前已上传成功,不需要二次上传~)",
            taskId,
            path = path,
            type = type,
            nosKey = nosKey
        )
    }

    override fun onResSuccess(taskId: String?, entity: PublishResEntity?) {
        // Marks the resource as finished in the monitor and logs the same path, type and nosKey
        // fields as onResStart.
        monitor?.endRes(taskId, entity)
        val path = entity?.localPath
        val type = entity?.type
        val nosKey = entity?.uploadResult?.nosKey
        buildLogMessage(
            "resUploadSuccess(资源上传成功~)",
            taskId,
            path = path,
            type = type,
            nosKey = nosKey
        )
    }

    /**
     * Has no monitor step; only the resource type is logged with the task id.
     */
    override fun onResFailed(taskId: String?, entity: PublishResEntity?) {
        val type = entity?.type
        buildLogMessage(
            "initResUploader(初始化资源上传处理器~)",
            taskId,
            type = type
        )
    }

    override fun onTaskCancel(taskId: String?) {
        monitor?.finishTask(taskId)
        buildLogMessage(
            "resUploadFailure(资源上传失败~)", taskId
        )
    }


    override fun onDraftSaved(entity: PublishDraftEntity, list: List<PublishResEntity>?) {
        // The resource count reaches the monitor even if the JSON step below fails, because this
        // call sits outside runCatching.
        monitor?.setResCount(entity, list)
        // runCatching drops any exception from Moshi serialization or from logging, so this part
        // never throws out of the callback.
        runCatching {
            val id = entity.id
            // The resource list is logged as JSON text under the resList field.
            val text = MoshiFactory.createMoshi().adapter(List::class.java).toJson(list)
            buildLogMessage(
                "handleResResolver(拆分资源~)",
                id,
                resList = text
            )
        }
    }

    override fun onTaskRemoved(taskId: String?) {
        // Wrapped in runCatching so that a logging failure is ignored.
        runCatching {
            buildLogMessage(
                "publishDraftLimit(同时发布上限)",
                taskId
            )
        }
    }

    override fun onDraftUpdated(entity: PublishDraftEntity) {
        buildLogMessage(
            "insertToDB(更新到数据库~)", entity.id
        )
    }

    override fun onTaskDeleted(taskId: String?) {
        // Marks the start of the publish API call in the monitor.
        monitor?.startApiInvoke(taskId)
        buildLogMessage(
            "publishApiInvoke(资源上传结束，调用发布接口~)",
            taskId
        )
    }

    override fun onResProgress(
        taskId: String,
        entity: PublishResEntity,
        current: Float,
        total: Float
    ) {
        // Uses plain Float division: current 50 over total 200 logs 0.25, and a zero total yields
        // NaN or Infinity rather than an exception.
        buildLogMessage(
            "handleUploadProgress(上传进度回调~)",
            taskId,
            currentProcess = current / total
        )
    }

    override fun onResError(
        taskId: String?,
        entity: PublishResEntity?,
        code: Int,
        msg: String?
    ) {
        monitor?.failRes(taskId, entity, code, msg)
        // A null message is logged as an empty string, so the msg field always appears for errors,
        // unlike the other optional fields.
        buildLogMessage(
            "resUploadFailure(资源上传失败~)",
            taskId,
            path = entity?.localPath,
            msg = msg ?: "",
            code = code,
            type = entity?.type
        )
    }

    override fun onDraftPublished(
        entity: PublishDraftEntity?,
        path: String,
        result: Boolean
    ) {
        // The draft id fills the taskId field; with a null entity that field is left out and only
        // result and path appear.
        buildLogMessage(
            "clearTempFile(删除临时文件~)",
            entity?.id,
            result = result,
            path = path
        )
    }

    override fun onTaskFailed(
        taskId: String?,
        code: Int?,
        msg: String?,
        err: String?
    ) {
        // Ends the API-call step in the monitor with the failure code and message.
        monitor?.finishApiInvoke(taskId, code, msg)
        // Reports the failure as a PublishEngineKey event carrying bizType, task id, code,
        // message, error text and the isOnlineDomain flag, then logs the same details.
        PublishEngineKey("DefaultPublishNodeProcessor").putParam("bizType", provider.bizType)
            .putParam("taskId", taskId)
            .putParam("code", code)
            .putParam("message", msg)
            .putParam("error", err)
            .putParam("isOnlineDomain", provider.isOnlineDomain)
            .putParam("msg", "发布接口调用失败~ ").send()
        buildLogMessage(
            "publishApiInvokeFailure(发布接口调用失败~)",
            taskId,
            msg = msg,
            code = code,
            err = err
        )
    }

    override fun onResCancelled(taskId: String, entity: PublishResEntity?) {
        monitor?.startRes(taskId, entity)
        buildLogMessage(
            "resUploadStart(资源开始上传~)",
            taskId,
            type = entity?.type,
            path = entity?.localPath
        )
    }

    override fun onTaskProgress(taskId: String, process: Pair2<Float, Float>) {
        // Both floats pass through toString into BigDecimal and are divided to 10 decimal places
        // with HALF_EVEN, so 3 over 4 logs 0.75 and 1 over 3 logs about 0.3333333333. A zero
        // second value makes divide throw ArithmeticException, and a NaN or infinite value makes
        // the BigDecimal constructor throw NumberFormatException; neither is caught here.
        val decimal = BigDecimal(process.first.toString())
        buildLogMessage(
            "calculateProcess(计算进度~)",
            taskId,
            currentProcess = decimal.divide(
                BigDecimal(process.second.toString()),
                10,
                RoundingMode.HALF_EVEN
            )
                .toFloat()
        )
    }


    override fun onDraftDeleted(entity: PublishDraftEntity) {
        // The task starts in the monitor before the key is built, so it is tracked even when key
        // building fails.
        monitor?.startTask(entity.id)
        // Any Throwable from buildKey or from logging is swallowed, including errors that are not
        // exceptions.
        try {
            val entityText = provider.buildKey(entity.data)
            buildLogMessage(
                "publishDraft(发布草稿~)",
                entity.id,
                entity = entityText
            )
        } catch (throwable: Throwable) {
            // logging failures are ignored
        }
    }

    override fun onTaskRetry(taskId: String?) {
        // Closes the API-call step with code 200 and no message.
        monitor?.finishApiInvoke(taskId, 200)
        buildLogMessage(
            "publishApiInvokeSuccess(发布接口调用成功~)",
            taskId
        )
    }

    override fun onAllTasksCleared() {
        buildLogMessage("startLopper(开始轮训进度~)")
    }

    override fun onQueueEmpty() {
        buildLogMessage("endLopper(结束轮训进度~)")
    }

    override fun onTaskUpdated(taskId: String?, path: String?, colorStr: String) {
        // The colour string is logged in the msg field.
        buildLogMessage("获取主题色成功~", taskId, path = path, msg = colorStr)
    }

    override fun onTaskStarted(taskId: String) {
        buildLogMessage("cancelJobForResFailure(资源预处理进度回调~)", taskId)
    }

    override fun onTaskRenamed(taskId: String?, path: String?) {
        buildLogMessage("获取主题色开始~", taskId, path = path)
    }

    override fun onTaskCompleted(taskId: String?) {
        buildLogMessage("initJob(初始化资源上传job~)", taskId)
    }

    override fun onResUploaded(
        taskId: String,
        entity: PublishResEntity,
        path: String
    ) {
        buildLogMessage(
            "handleTempFile(添加临时文件~)",
            taskId,
            path = path,
            type = entity.type
        )
    }

    override fun onTaskException(taskId: String?, path: String?, throwable: Throwable) {
        // Logs the throwable's cause rather than the throwable itself; with no cause the err field
        // reads "null".
        buildLogMessage(
            "获取主题色失败~",
            taskId,
            path = path,
            err = throwable.cause.toString()
        )
    }

    override fun onTaskPause(taskId: String?) {
        buildLogMessage("initUploadProcessor(初始化上传Processor~)", taskId)
    }

    override fun onTaskResume(taskId: String?) {
        buildLogMessage("removeDBData(清除数据库中数据~)", taskId)
    }

}
