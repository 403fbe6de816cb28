/*
 * Saves and deletes publish drafts in a database opened at construction. Each call returns at once
 * and does its work later on the IO dispatcher, so separate calls are not ordered against each
 * other.
 */
package com.netease.cloudmusic.core.publish.data

import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.AbsPublishDraftBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.PublishProvider

/**
 * 本地草稿处理: 数据库相关
 */
class PublishDBProcessor(private val provider: PublishProvider) {
    /**
     * May be null; then both methods still launch a job, but it does nothing.
     */
    private var draftBase: AbsPublishDraftBase? = AbsPublishDraftBase.open(provider.context)

    private val context = provider.context
    private val userId = provider.bizType
    private val scope = provider.coroutineScope
    private val resDao = provider.draftCallback
    private val fileDao = provider.taskListener

    fun deleteDraft(id: String) {
        val db = draftBase
        scope.launch(Dispatchers.IO) {
            db?.getPublishDraftDao()?.deleteDraft(userId, id)
        }
    }

    fun insertDraft(draft: PublishDraftEntity) {
        // Nothing is written unless provider.supportsResume() returns true.
        if (!provider.supportsResume()) {
            return
        }
        val db = draftBase
        scope.launch(Dispatchers.IO) {
            // Serialized on the IO thread, so the caller's draft object is changed after
            // insertDraft has already returned.
            draft.dataJson = provider.buildKey(draft.data)
            db?.getPublishDraftDao()?.insertDraft(draft)
        }
    }
}
