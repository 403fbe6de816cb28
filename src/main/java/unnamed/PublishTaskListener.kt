/*
 * Callback contract for a publish pipeline: task events (start, progress, pause, resume, retry,
 * failure, completion, removal), per-resource upload events, draft save, update, publish and
 * delete events, and queue-wide notices. None of the methods has a default body, so every
 * implementation must supply each one.
 */
package unnamed

import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity

interface PublishTaskListener {
    fun onTaskUpdated(taskId: String?, path: String?, colorStr: String)

    /**
     * 任务结束
     */
    fun onTaskCompleted(taskId: String?)

    /**
     * 任务取消
     */
    fun onTaskCancel(taskId: String?)

    /**
     * 任务重启
     */
    fun onTaskRetry(taskId: String?)


    /**
     * Progress arrives as a Pair2 of two floats, and taskId is non-null here, unlike most
     * callbacks that take one.
     */
    fun onTaskProgress(taskId: String, process: Pair2<Float, Float>)

    /**
     * 开始上传资源
     */
    fun onResStart(taskId: String?, entity: PublishResEntity?)

    /**
     * 资源上传完成
     */
    fun onResSuccess(taskId: String?, entity: PublishResEntity?)

    /**
     * 上传资源失败
     */
    fun onResFailed(taskId: String?, entity: PublishResEntity?)

    fun onResUploaded(taskId: String, entity: PublishResEntity, path: String)

    /**
     * Resource errors carry a non-null integer code plus an optional message.
     */
    fun onResError(taskId: String?, entity: PublishResEntity?, code: Int, msg: String?)

    fun onResCancelled(taskId: String, entity: PublishResEntity?)

    /**
     * Resource progress comes as separate current and total values rather than a pair.
     */
    fun onResProgress(taskId: String, entity: PublishResEntity, current: Float, total: Float)

    /**
     * Here code is nullable, unlike in onResError, so a task failure may carry no numeric code.
     */
    fun onTaskFailed(taskId: String?, code: Int?, msg: String?, err: String?)

    fun onTaskPause(taskId: String?)

    fun onTaskResume(taskId: String?)

    fun onTaskException(taskId: String?, path: String?, throwable: Throwable)

    fun onDraftSaved(entity: PublishDraftEntity, list: List<PublishResEntity>?)

    fun onDraftUpdated(entity: PublishDraftEntity)

    fun onDraftPublished(entity: PublishDraftEntity?, path: String, result: Boolean)

    fun onQueueEmpty()

    fun onAllTasksCleared()

    fun onTaskStarted(taskId: String)

    fun onTaskRenamed(taskId: String?, path: String?)

    fun onTaskDeleted(taskId: String?)

    fun onDraftDeleted(entity: PublishDraftEntity)

    fun onTaskRemoved(taskId: String?)

}
