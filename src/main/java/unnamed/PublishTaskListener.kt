package unnamed

import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity

/**
 * Callbacks for publishing. There are task events keyed by taskId, per-resource events carrying a
 * PublishResEntity, and draft events.
 */
interface PublishTaskListener {
    fun onTaskUpdated(taskId: String, fieldType: String, value: String)

    /**
     * 任务结束
     */
    fun onTaskCompleted(taskId: String)

    /**
     * 任务取消
     */
    fun onTaskCancel(taskId: String)

    /**
     * 任务重启
     */
    fun onTaskRetry(taskId: String)


    fun onTaskProgress(taskId: String, taskProgress: Pair<Float, Float>)

    /**
     * 开始上传资源
     */
    fun onResStart(taskId: String, res: PublishResEntity)

    /**
     * 资源上传完成
     */
    fun onResSuccess(taskId: String, res: PublishResEntity)

    /**
     * 上传资源失败
     */
    fun onResFailed(taskId: String, res: PublishResEntity)

    fun onResUploaded(taskId: String, res: PublishResEntity, url: String)

    fun onResError(taskId: String, res: PublishResEntity, code: Int, msg: String)

    fun onResCancelled(taskId: String, res: PublishResEntity)

    /**
     * Progress comes as raw amounts, not a ratio. For example, current 25f of total 100f is 25%.
     */
    fun onResProgress(taskId: String, res: PublishResEntity, current: Float, total: Float)

    /**
     * code, message and error may each be null, so check them before formatting.
     */
    fun onTaskFailed(taskId: String, code: Int?, message: String?, error: String?)

    fun onTaskPause(taskId: String)

    fun onTaskResume(taskId: String)

    /**
     * msg is always given, but throwable may be null.
     */
    fun onTaskException(taskId: String, msg: String, throwable: Throwable?)

    fun onDraftSaved(draft: PublishDraftEntity, resList: List<PublishResEntity>)

    fun onDraftUpdated(draft: PublishDraftEntity)

    fun onDraftPublished(draft: PublishDraftEntity, taskId: String, hasQueuedTask: Boolean)

    fun onQueueEmpty()

    fun onAllTasksCleared()

    fun onTaskStarted(taskId: String)

    fun onTaskRenamed(taskId: String, newName: String)

    fun onTaskDeleted(taskId: String)

    fun onDraftDeleted(draft: PublishDraftEntity)

    fun onTaskRemoved(ruleId: String)

}
