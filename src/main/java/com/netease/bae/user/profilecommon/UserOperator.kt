package com.netease.bae.user.profilecommon

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.ChatRelationResponse
import com.netease.bae.user.i.meta.Identity
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.ProfileRelationService
import unnamed.Resource

/**
 * Each call builds its own data source, so no request state is kept between calls.
 */
@StabilityInferred(parameters = 0)
class UserOperator : ProfileRelationService, INoProguard {

    override fun follow(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        userId: String,
        observer: Observer<Resource<String, Any>>,
        pageSource: String?,
    ) {
        FollowUserDataSource(scope).followUser(userId, pageSource).observeOnce(
            lifecycleOwner,
            observer
        )
    }

    /**
     * Single-id form that sends {"userId": userId}.
     */
    override fun fetchUser(
        scope: CoroutineContextHolder,
        owner: LifecycleOwner?,
        userId: String,
        observer: Observer<Resource<String, Profile>>
    ) = fetchUser(scope, owner, mapOf("userId" to userId), observer)

    override fun fetchUser(
        scope: CoroutineContextHolder,
        owner: LifecycleOwner?,
        param: Map<String, String>,
        observer: Observer<Resource<String, Profile>>
    ) {
        val liveData = UserDetailDataSource(scope).loadUserDetail(param)
        // With no owner, observeForeverOnce is used, so the result is still delivered without a
        // lifecycle.
        if (owner != null) {
            liveData.observeOnce(owner, observer)
        } else {
            liveData.observeForeverOnce(observer)
        }
    }

    /**
     * Not part of ProfileRelationService. Takes the raw query map and returns the ApiResult
     * directly, not through LiveData.
     */
    suspend fun fetchUserSync(scope: CoroutineContextHolder, param: Map<String, String>): ApiResult<Profile> {
        val source = UserDetailDataSource(scope)
        return source.fetchUserDetail(param)
    }

    /**
     * Sends {"userId": userId}, the same as the single-id fetchUser.
     */
    override suspend fun fetchUserSync(scope: CoroutineContextHolder, userId: String): ApiResult<Profile> =
        fetchUserSync(scope, mapOf("userId" to userId))

    override fun profileIdentity(
        scope: CoroutineContextHolder,
        owner: LifecycleOwner?,
        observer: Observer<Resource<Any, Identity>>
    ) {
        val datasource = UnionTagDatasource(scope)
        if (owner != null) {
            // On success with non-null data, the identity is stored on Session before the caller's
            // observer runs. Failed results and null data leave Session unchanged and are still
            // forwarded.
            datasource.loadIdentity().observeOnce(owner) {
                if (it.isSuccess) {
                    it.data?.run { Session.instance.setIdentity(this) }
                }
                observer.onChanged(it)
            }
        } else {
            datasource.loadIdentity().observeForeverOnce {
                if (it.isSuccess) {
                    it.data?.run { Session.instance.setIdentity(this) }
                }
                observer.onChanged(it)
            }
        }
    }

    override fun toBlackList(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        userId: String,
        observer: Observer<Resource<String, Any>>
    ) {
        val datasource = AddBlacklistDataSource(scope)
        datasource.addBlack(userId).observeOnce(lifecycleOwner, observer)
    }

    override fun removeBlackList(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        userId: String,
        observer: Observer<Resource<String, Any>>
    ) {
        val datasource = RemoveBlacklistDataSource(scope)
        // Unlike toBlackList, the observer is attached to the data source itself through observe2
        // before the request starts. Keep this order.
        datasource.observe2(lifecycleOwner, observer)
        datasource.removeBlacklist(userId)
    }

    override fun unFollow(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        userId: String,
        observer: Observer<Resource<String, Any>>,
        pageSource: String?,
    ) {
        val datasource = UnFollowUserDataSource(scope)
        datasource.unFollow(userId, pageSource).observeOnce(
            lifecycleOwner,
            observer
        )
    }

    fun checkChatRelation(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        targetUserId: String,
        observer: Observer<Resource<String, ChatRelationResponse>>
    ) {
        val datasource = ChatRelationDatasource(scope)
        // As in removeBlackList, observe2 runs before checkRelation is called.
        datasource.observe2(lifecycleOwner, observer)
        datasource.checkRelation(targetUserId)
    }

    override fun userRelationCount(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<String, RelationResponse>>
    ) {
        val datasource = UserRelationDatasource(scope)
        // As in removeBlackList, observe2 runs before loadUserRelation is called.
        datasource.observe2(lifecycleOwner, observer)
        datasource.userRelation()
    }
}
