/*
 * Provides a factory of limit/offset paging sources whose hooks all call back into it. onLoadStart
 * resets the page data, fetchPage calls the subclass's loadData, onPageLoaded advances the page,
 * and getItems reads the factory's items. Subclasses supply only loadData and may override how a
 * page starts or advances.
 */
package com.netease.cloudmusic.core.framework.datasource

import androidx.paging.DataSource
import com.netease.cloudmusic.common.framework2.datasource.LimitOffsetDataSource
import com.netease.cloudmusic.common.framework2.meta.PageData
import unnamed.CoroutineContextHolder
import unnamed.ListDataSourceFactory
import unnamed.PagedResponse

public abstract class LimitOffsetFactory<P, T>(
    p: P, private val scope: CoroutineContextHolder
) : ListDataSourceFactory<P, Int, T>(p) {

    // 翻到下一页：from 移到 to，to 加一，并记录返回的游标
    open fun advancePage(pageData: PageData, mx: PagedResponse<T>?) {
        // For example, from 0 and to 1 become from 1 and to 2; a null to leaves both from and to
        // null, and a null response clears the cursor.
        pageData.from = pageData.to
        pageData.to = pageData.to?.plus(1)
        pageData.cursor = mx?.nextPageToken
    }

    /**
     * This is the starting page that onLoadStart passes in: offsets 0 to 1, twenty items a page,
     * and cursor "0".
     */
    open fun resetPage(pageData: PageData) {
        pageData.from = 0
        pageData.to = 1
        pageData.size = 20
        pageData.cursor = "0"
    }

    /** The items that the pages loaded so far hold (empty before the first page). */
    fun getLoadedItems(): List<T> = currentList ?: emptyList()

    protected abstract suspend fun loadData(param: P, pageData: PageData): PagedResponse<T>

    /**
     * Each call builds a new source for p; every source shares this factory's scope and hooks.
     */
    override fun createSource(p: P): DataSource<Int, T> {
        return object : LimitOffsetDataSource<P, T>(p, scope) {
            override fun getItems(): List<T> {
                return this@LimitOffsetFactory.getItems() ?: emptyList()
            }

            override fun onPageLoaded(
                pageData: PageData,
                mx: PagedResponse<T>?
            ) {
                this@LimitOffsetFactory.advancePage(pageData, mx)
            }

            override fun onLoadStart(pageData: PageData) {
                this@LimitOffsetFactory.resetPage(pageData)
            }

            override suspend fun fetchPage(param: P, pageData: PageData): PagedResponse<T> {
                return this@LimitOffsetFactory.loadData(param, pageData)
            }
        }
    }
}
