/*
 * Pages a user's gallery records from the network into a listing. createMeta wraps an
 * AlbumListingSource in a listing. The source's loadData calls the repo's lazily built api with
 * the param as the user id and the page data serialized to JSON, then wraps the response. When the
 * param matches the signed-in user, an empty placeholder record is put at the head of the first
 * page only.
 */
package com.netease.bae.profile.person.repo

import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.person.PersonApi
import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class AlbumBrowseViewRepo(scope: CoroutineContextHolder) :
    ListingRepository<String, AlbumRecord>(scope) {

    private val api: PersonApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // Fall back to a plain Retrofit service when the service creator fails
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, PersonApi::class.java) }
            .getOrElse { retrofit.create(PersonApi::class.java) }
    }

    override fun createMeta(param: String): ListingMeta<AlbumRecord> {
        return PagingUtils.createListing(AlbumListingSource(param, this, scope))
    }

    private class AlbumListingSource(param: String, private val repo: AlbumBrowseViewRepo, scope: CoroutineContextHolder) :
        LimitOffsetFactory<String, AlbumRecord>(param, scope) {
        override suspend fun loadData(param: String, pageData: PageData): PagedResponse<AlbumRecord> {
            val result = repo.api.getUserGallery(param ?: "", JSON.toJSONString(pageData))
            val uid = Session.instance.userId
            // The placeholder goes in only when the viewed user is the signed-in user, so other
            // users' galleries never get it.
            if (uid == param) {
                // Only the first page (from == 0) gets the placeholder, so it appears once at the
                // top. A later page with a nonzero from is passed through unchanged, and a
                // response with null data or records gets nothing inserted.
                if (pageData.from == 0) {
                    result.data?.records?.add(0, AlbumRecord.empty())
                }
            }
            return PagedResult(result)
        }
    }
}
