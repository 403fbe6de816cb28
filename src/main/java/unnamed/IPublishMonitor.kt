package unnamed

import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity

/**
 * Times a publish task: the task itself, each of its resources and the final API call, and
 * reports them when the task ends.
 */
interface IPublishMonitor {
    fun startTask(taskId: String?)

    fun finishTask(taskId: String?)

    fun setResCount(entity: PublishDraftEntity, resources: List<PublishResEntity>?)

    fun startRes(taskId: String?, entity: PublishResEntity?)

    fun endRes(taskId: String?, entity: PublishResEntity?)

    fun removeRes(taskId: String?, entity: PublishResEntity?)

    fun failRes(taskId: String?, entity: PublishResEntity?, code: Int, msg: String?)

    fun startApiInvoke(taskId: String?)

    fun finishApiInvoke(taskId: String?, code: Int?, msg: String? = null)
}
