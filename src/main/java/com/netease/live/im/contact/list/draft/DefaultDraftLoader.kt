package com.netease.live.im.contact.list.draft

import androidx.room.Room
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Resource

/**
 * Keeps the drafts of the logged-in user's sessions in a database of their own (opened by start,
 * closed by close) and shows each saved draft in the contact list.
 */
class DefaultDraftLoader(
    private val contactList: IContactList<*, *, *>,
    private val scope: CoroutineScope
) : IDraftLoader {

    @Volatile
    private var db: DraftDb? = null

    private val dao: DraftDao?
        get() = db?.getDraftDao()

    override fun start() {
        synchronized(this) {
            if (db == null) {
                val uid = com.netease.bae.user.i.Session.getUserId()
                db = Room.databaseBuilder(ApplicationWrapper.getInstance(), DraftDb::class.java, "im_draft_$uid.db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { it.name = uid }
            }
        }
    }

    override fun close() {
        synchronized(this) {
            db?.close()
            db = null
        }
    }

    override suspend fun load(requests: List<QueryRequest>): Resource<List<QueryRequest>, List<Draft>> {
        val drafts = runCatching { dao?.queryDrafts(requests.map { it.contactId }) }.getOrNull().orEmpty()
        return Resource.success(requests, drafts)
    }

    override suspend fun query(request: QueryRequest): Draft? {
        return runCatching { dao?.queryDraft(request.contactId) }.getOrNull()
    }

    override fun save(draft: Draft) {
        scope.launch(Dispatchers.IO) {
            runCoroutine { dao?.insert(draft) }
        }
        contactList.updateDraft(draft)
    }

    override fun remove(request: QueryRequest) {
        scope.launch(Dispatchers.IO) {
            runCoroutine { dao?.delete(request.contactId) }
        }
    }
}
