/*
 * Removes the temporary files a finished publish draft leaves in app storage. cleanUpDraft chooses
 * which file sets to remove from the draft state and resume support; deleteFiles then removes each
 * file in its own IO job.
 */
package com.netease.cloudmusic.core.publish.file

import android.net.Uri

import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishDraftState

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.PublishProvider

/**
 * 本地草稿文件处理
 */
class PublishLocalFilesProcessor(private val provider: PublishProvider) {

    private val context = provider.context
    private val userId = provider.bizType
    private val scope = provider.coroutineScope
    private val resDao = provider.draftCallback
    private val fileDao = provider.taskListener

    /**
     * 异步删除文件
     */
    private fun deleteFiles(
        entity: PublishDraftEntity,
        set: Set<String>
    ) {
        set.forEach { key ->
            scope.launch(Dispatchers.IO) {
                // Each key is parsed as a Uri and only its path is used.
                val file = File(Uri.parse(key).path)
                if (file.exists()) {
                    val ret = file.delete()
                    fileDao.onDraftPublished(entity, key, ret)
                } else {
                    // A missing file is reported to onTitleChanged with the draft id instead of a
                    // delete result.
                    resDao.onTitleChanged(entity.id, key)
                }
            }
        }
    }

    /**
     * 删除草稿位于APP的缓存文件(失败/成功)
     */
    fun cleanUpDraft(entity: PublishDraftEntity?) {
        val state = entity?.state
        entity?.resData?.forEach { (resId, resEntity) ->
            if (!provider.supportsResume() && state == PublishDraftState.STATE_PUBLISH_FAILURE || state == PublishDraftState.STATE_PUBLISH_SUCCESS) {
                deleteFiles(entity, resEntity.tempCopyFile)
            }
            if (state == PublishDraftState.STATE_PUBLISH_SUCCESS) {
                deleteFiles(entity, resEntity.tempFile)
            }
        }
    }

}
