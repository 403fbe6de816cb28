package com.netease.live.im.contact.list

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import unnamed.ContactHost
import unnamed.PagedResponse

/**
 * Pages the sessions of a contact list for the session screens: the sessions that pass
 * matchesFilters, in the list's order (pinned first, then by time), cut at the cursor and turned
 * into screen items by convert.
 */
abstract class ContactPager<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>, I> : ContactHost<M, E, C, I> {

    private var contactList: IContactList<M, E, C>? = null

    protected val host: IContactList<M, E, C>
        get() = contactList ?: throw IllegalStateException("ContactPager is not bound to a contact list")

    fun bindContactList(list: IContactList<M, E, C>) {
        contactList = list
    }

    abstract fun convert(input: C): I

    /**
     * The sessions of one page, before they are converted; firstPage is true for the page at the
     * top of the list.
     */
    open fun toPageList(input: List<C>, firstPage: Boolean): List<C> = input

    /**
     * Whether a session is shown; fromPaging is true when asked while building a page.
     */
    open fun matchesFilters(input: C, fromPaging: Boolean, now: Long): Boolean = true

    /**
     * The shown sessions older than the cursor, sorted.
     */
    protected fun sessionsAfter(cursor: String): List<C> {
        val now = System.currentTimeMillis()
        val all = host.querySession { it.values.toList() }.orEmpty()
        val sorted = runCatching { all.sorted() }.getOrDefault(all)
        val limit = cursor.toLongOrNull()
        return sorted.filter { contact ->
            (limit == null || contact.basic.top || contact.getDisplayTime() < limit) &&
                    matchesFilters(contact, true, now)
        }.let { list ->
            // Pinned sessions belong to the first page only.
            if (limit == null) list else list.filter { !it.basic.top }
        }
    }

    override suspend fun getContactByCursor(cursor: String): List<I> {
        val page = sessionsAfter(cursor)
        return toPageList(page, cursor.isEmpty()).mapTo(ArrayList()) { convert(it) }
    }

    override suspend fun loadContactByCursor(cursor: String, size: Int): PagedResponse<I> {
        val sessions = sessionsAfter(cursor)
        val pinned = sessions.count { it.basic.top }
        val page = if (size > 0) sessions.take(maxOf(size, pinned + 1)) else sessions
        val more = page.size < sessions.size
        val next = page.lastOrNull { !it.basic.top }?.getDisplayTime()?.toString() ?: cursor
        val items = toPageList(page, cursor.isEmpty()).mapTo(ArrayList()) { convert(it) }
        return ContactPage(items, next, more)
    }

    /**
     * One page of the session list.
     */
    class ContactPage<T>(
        private val items: List<T>,
        private val next: String?,
        private val more: Boolean
    ) : PagedResponse<T> {
        override fun getError(): Throwable? = null
        // As PagedResult reads it, true would mean "do not page": a paged list then never gets this page's items.
        override fun isSuccess(): Boolean = false
        override fun isEmpty(): Boolean = items.isEmpty()
        override fun getNextPageToken(): String? = next
        override fun getCode(): Int = 200
        override fun getData(): List<T> = items
        override fun getMessage(): String = ""
        override fun hasMore(): Boolean = more
    }
}
