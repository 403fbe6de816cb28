/*
 * Builds a page whose item list has been edited, while error, success, code, message, token and
 * hasMore are read from the original page on each call.
 */
package com.netease.cloudmusic.datasource

import unnamed.PagedResponse

/**
 * The same page with its items changed by block (on a copy of the list).
 */
fun <T> PagedResponse<T>.copy(block: (ArrayList<T>) -> Unit): PagedResponse<T> {
    val source = this
    // A null list counts as empty, and the original page's list is left as it was.
    val items = ArrayList(source.data.orEmpty())
    block(items)
    return object : PagedResponse<T> {
        override fun getError(): Throwable? = source.error
        override fun isSuccess(): Boolean = source.isSuccess
        // Emptiness follows the edited items, so a copy with every item removed is empty even when
        // hasMore is true.
        override fun isEmpty(): Boolean = items.isEmpty()
        override fun getNextPageToken(): String? = source.nextPageToken
        override fun getCode(): Int = source.code
        override fun getData(): List<T> = items
        override fun getMessage(): String? = source.message
        override fun hasMore(): Boolean = source.hasMore()
    }
}
