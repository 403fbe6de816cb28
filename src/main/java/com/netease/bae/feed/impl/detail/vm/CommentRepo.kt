package com.netease.bae.feed.impl.detail.vm

import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

/**
 * Loads pages of comments for one resource id, which is the listing parameter. createMeta wraps a
 * DefaultListing in a paged listing. Each page request posts the resource id together with the
 * current PageData serialized as JSON, and the API result is wrapped as a paged response. The API
 * is built lazily with the same quick-Retrofit fallback used when posting comments.
 */
class CommentRepo(scope: CoroutineContextHolder) : ListingRepository<String, CommentInfo>(scope) {

    private val api by lazy {
        val delegate = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(delegate, DetailApi::class.java)
        } catch (t: Throwable) {
            delegate.create(DetailApi::class.java)
        }
    }

    override fun createMeta(param: String): ListingMeta<CommentInfo> {
        return PagingUtils.createListing(
            factory = DefaultListing(this, param, scope)
        )
    }

    private class DefaultListing(
        private val repo: CommentRepo,
        param: String,
        scope: CoroutineContextHolder
    ) : LimitOffsetFactory<String, CommentInfo>(param, scope) {

        /**
         * After the base reset the cursor is cleared, so the next page request does not carry a
         * cursor left over from the previous load.
         */
        override fun resetPage(pageData: PageData) {
            super.resetPage(pageData)
            pageData.cursor = ""
        }

        override suspend fun loadData(param: String, pageData: PageData): PagedResponse<CommentInfo> {
            // fastjson serializes PageData into the page field, so all of its fields, including
            // the cursor, reach the server as one string.
            val result = repo.api.getComment(
                mapOf(
                    "resourceId" to param.toString(),
                    "page" to JSON.toJSONString(pageData)
                )
            )
            return PagedResult(result)
        }
    }
}
