/*
 * Loads the call list page by page from the network and flags entries that have a recent invite
 * stored locally. createMeta wraps a CallingListDataSource around this repo. Each page load calls
 * the API, builds a key per item, looks those keys up in the Room database for the current user,
 * and sets hasInvite on items whose invite is under twelve hours old. The API and the database are
 * each created once, on first use, and shared by every page load.
 */
package com.netease.bae.message.impl.session.calling

import android.text.format.DateUtils
import androidx.room.Room
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.session.meta.CallListItem
import com.netease.bae.message.impl.session.meta.CallingInvite
import com.netease.bae.message.impl.session.meta.buildItemKey
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResult
import unnamed.PagedResponse
import unnamed.PagingUtils

class CallingListRepo(scope: CoroutineContextHolder) :
    ListingRepository<String, CallListItem>(scope) {

    private val apiHolder: CallingListApi by lazy(CallingApiInitializer)

    private val databaseHolder: CallingDataBase by lazy(CallingDatabaseInitializer)

    override fun createMeta(param: String?): ListingMeta<CallListItem> {
        return PagingUtils.createListing(CallingListDataSource(this@CallingListRepo, scope))
    }

    /**
     * Holds the outer repo so that page loads can reach its private getApi and getDatabase.
     */
    class CallingListDataSource(private val outer: CallingListRepo,
        scope: CoroutineContextHolder)
        : LimitOffsetFactory<String, CallListItem>("", scope) {

        override fun resetPage(pageData: PageData) {
            super.resetPage(pageData)
            // Runs after the base reset, so every reset page asks for 25 items.
            pageData.size = 25
        }

        override suspend fun loadData(param: String, pageData: PageData): PagedResponse<CallListItem> {
            val api = outer.getApi()
            val response = api.callingList(pageData.toJsonParameterString())
            // A response without data is returned as is, and the invite lookup is skipped.
            val newListWrapper = response.data ?: return PagedResult(response)
            val itemIds = ArrayList<String>()
            for (item in newListWrapper) {
                itemIds.add(item.buildItemKey())
            }
            // Database errors are printed and treated as no invites, so the page still loads, only
            // without any hasInvite flags.
            val invites: List<CallingInvite> = try {
                outer.getDatabase().callingInviteDao().queryInvites(itemIds, Session.instance.profile?.userId?:"")
            } catch (ex: Exception) {
                ex.printStackTrace()
                emptyList()
            }
            // itemIds shares its indices with response.data, so index i maps a key back to its
            // item; items with no matching invite are skipped.
            for (i in 0 until itemIds.size) {
                val itemId = itemIds[i]
                val invite = invites.firstOrNull { it.id == itemId } ?: continue
                // The window is half a day: an invite made 11 hours ago sets hasInvite, while one
                // made 13 hours ago does not.
                if (System.currentTimeMillis() - invite.inviteTime < DateUtils.DAY_IN_MILLIS / 2) {
                    response.data?.get(i)?.hasInvite = true
                }
            }
            return PagedResult(response)
        }
    }

    private fun getApi() : CallingListApi {
        return apiHolder
    }

    private fun getDatabase(): CallingDataBase {
        return databaseHolder
    }

    private object CallingApiInitializer : () -> CallingListApi {
        override fun invoke(): CallingListApi {
            val normalService = RetrofitFactory.getAppRetrofit()
            // Tries to build the API on the quick Retrofit first and falls back to the plain app
            // Retrofit if that throws.
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(normalService, CallingListApi::class.java)
            }.getOrElse {
                normalService.create(CallingListApi::class.java)
            }
        }
    }

    private object CallingDatabaseInitializer : () -> CallingDataBase {
        override fun invoke(): CallingDataBase {
            // Built once through the lazy delegate and stored under the name "callingDatabase".
            return Room.databaseBuilder(ApplicationWrapper.getInstance(),
                CallingDataBase::class.java, "callingDatabase").build()
        }
    }
}
