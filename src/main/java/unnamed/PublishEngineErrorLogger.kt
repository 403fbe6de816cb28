/*
 * Turns publish-draft callbacks into error log lines. Each callback hands logDebugOnly a fixed
 * bilingual description plus whichever of task id, state, file path and progress it has.
 * logDebugOnly adds the provider's biz type and a fixed key, then passes the text to logMessage
 * under the tag "publishEngine-err". The provider's context and biz type are read once at
 * construction, and logMessage is open, so a subclass can route the text somewhere other than
 * AppLogger.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.publish.base.data.PublishDraftState

open class PublishEngineErrorLogger(private val provider: PublishProvider) : PublishDraftCallback {

    private val context: Context = provider.context
    private val bizType: String = provider.bizType
    private val errorTag = "publishEngine-err"

    /**
     * @param keyLog 关键日志
     * @param taskId 草稿taskId
     * @param state 状态
     * @param path 相关文件路径
     * @param currentProcess 进度
     * */
    private fun logDebugOnly(
        keyLog: String,
        taskId: String? = null,
        state: PublishDraftState? = null,
        path: String? = null,
        currentProcess: Float? = null
    ) {
        // For keyLog "X", bizType "b" and taskId "t", the result is
        // "X-,bizType:b,key:publishEngine,taskId:t"; the dash is always followed by the comma of
        // the next segment.
        val errorString = StringBuilder().append(keyLog).append("-")
        errorString.append(",bizType:").append(bizType)
            .append(",key:").append("publishEngine")
        // A null argument leaves out its whole segment, label included, so the segments always
        // appear in the order taskId, state, path, currentProcess.
        taskId?.let {
            errorString.append(",taskId:").append(it)
        }
        state?.let {
            errorString.append(",state:").append(it)
        }
        path?.let {
            errorString.append(",path:").append(it)
        }
        currentProcess?.let {
            errorString.append(",currentProcess:").append(it)
        }

        logMessage(
            errorTag,
            errorString.toString()
        )
    }

    override fun onDraftStateUpdated(taskId: String, state: PublishDraftState) {
        logDebugOnly(
            "refreshPublishStateForFailureForNoDraft(发布失败更新状态未找到draft~)",
            taskId, state, null, null
        )
    }

    override fun onDraftSaved(taskId: String) {
        logDebugOnly(
            "handlePublishSuccessReturnForNoDraft(发布成功未找到draft~)",
            taskId, null, null, null
        )
    }

    override fun onDraftCreated(taskId: String) {
        logDebugOnly(
            "handlePublishSuccessReturnForNoTask(发布成功未找到task~)",
            taskId, null, null, null
        )
    }

    /**
     * The only callback that fills the path segment, using its path argument.
     */
    override fun onTitleChanged(taskId: String, path: String) {
        logDebugOnly(
            "handleClearLocalFileErrForNotExist(清理临时文件，文件不存在~)",
            taskId, null, path, null
        )
    }

    override fun onStateChanged(taskId: String, state: PublishDraftState) {
        logDebugOnly(
            "refreshPublishStateForFailureForNoTask(发布失败，未找到task~)",
            taskId, state, null, null
        )
    }

    /**
     * Progress goes into the currentProcess segment: 0.5 appends ",currentProcess:0.5".
     */
    override fun onUploadProgress(taskId: String, progress: Float) {
        logDebugOnly(
            "handleProcessErrForNoTask(更新进度未找到task~)",
            taskId, null, null, progress
        )
    }

    override fun onCoverProgress(taskId: String, progress: Float) {
        logDebugOnly(
            "handleProcessErrForNoDraft(更新进度未找到草稿~)",
            taskId, null, null, progress
        )
    }

    /**
     * There is no task id here, so the line carries only the description, bizType and key.
     */
    override fun onDraftCleared() {
        logDebugOnly(
            "handleToJsonErr(数据转json失败~)",
            null, null, null, null
        )
    }

    override fun onDraftDeleted(taskId: String) {
        logDebugOnly(
            "notifyErrForNoTask(未获取到对应的Task~)",
            taskId, null, null, null
        )
    }

    /**
     * 输出日志
     * */
    open fun logMessage(tag: String, msg: String) {
        AppLogger.log(tag, msg)
    }
}
