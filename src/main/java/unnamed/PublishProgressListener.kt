/*
 * Publish node processor that only logs: upload and task progress go through Logger3, and debug
 * text goes through Timber under the provider's log tag.
 */
package unnamed

import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import timber.log.Timber

internal class PublishProgressListener(
    provider: PublishProvider
): PublishNodeProcessor(provider){

    private val publishProvider = provider

    override fun onResProgress(
        taskId: String,
        entity: PublishResEntity,
        current: Float,
        total: Float
    ) {
        // Logs current/total as a fraction, so 25 of 100 prints 0.25; a zero total gives NaN or
        // Infinity under float division.
        Logger3.e("publishEngine-node","handleUploadProgress(上传进度回调~)$taskId,${current/total}")
    }

    override fun onTaskProgress(taskId: String, process: Pair2<Float, Float>) {
        Logger3.e("publishEngine-node","calculateProcess(本地进度计算回调~)$taskId,${process.first/process.second}")
    }

    override fun logDebug(tag: String, msg: String) {
        // Tag and message are joined with a hyphen, for example upload-done.
        Timber.tag(publishProvider.getLogTag()).d("$tag-$msg")
    }


}
