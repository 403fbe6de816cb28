/*
 * Carries out ProfileRelationService calls by creating a new data source for each request and
 * passing its Resource results to the caller's Observer. Most entry points do nothing when scope
 * is null, and the user-targeted ones also do nothing when userId is null. In that case the
 * observer is never called. Results reach the observer in one of two ways. Either the LiveData
 * returned by the request is observed once, or the observer is attached to the data source before
 * the request starts. profileIdentity also writes a successful identity into Session before the
 * caller's observer runs.
 */
package com.netease.bae.user.profilecommon

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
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

@StabilityInferred(parameters = 0)
class UserOperator : ProfileRelationService, INoProguard {

    /**
     * Delivers the first non-loading result to [observer]: bound to [owner] when there is one,
     * otherwise without a lifecycle. A null observer only sends the request.
     */
    private fun <P, R> LiveData<Resource<P, R>>.deliverOnce(owner: LifecycleOwner?, observer: Observer<Resource<P, R>>?) {
        // An empty Observer keeps the call uniform when the caller passes none.
        val target = observer ?: Observer { }
        if (owner != null) observeOnce(owner, target) else observeForeverOnce(target)
    }

    /**
     * The cast only changes the static type. Because of erasure nothing is checked at runtime, so
     * a null data value still reaches the observer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <P, R> LiveData<Resource<P, R?>>.asNonNull(): LiveData<Resource<P, R>> =
        this as LiveData<Resource<P, R>>

    override fun follow(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        userId: String?,
        observer: Observer<Resource<String, Any>>?,
        requestId: String?,
    ) {
        // When the guard trips, no request is sent and the observer is not called.
        if (scope == null || userId == null) return
        // follow yields nullable data, which is cast to match the observer's non-null Resource
        // type.
        FollowUserDataSource(scope).follow(userId, requestId).asNonNull().deliverOnce(owner, observer)
    }

    /**
     * Wraps the single id as {"userId": id}. A null id is sent as an empty string, not dropped.
     */
    override fun fetchUser(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        userId: String?,
        observer: Observer<Resource<String, Profile>>?
    ) = fetchUser(scope, owner, mutableMapOf("userId" to (userId ?: "")), observer)

    override fun fetchUser(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        userIds: MutableMap<String, String>?,
        observer: Observer<Resource<String, Profile>>?
    ) {
        // A null userIds map still sends a request, with no parameters.
        if (scope == null) return
        // With no owner, the result is still delivered once, without a lifecycle.
        UserDataSource(scope).fetchDetail(userIds ?: emptyMap()).deliverOnce(owner, observer)
    }

    /**
     * Suspends and returns the ApiResult directly, with no LiveData or observer involved.
     */
    suspend fun fetchUserSync(scope: CoroutineContextHolder, param: Map<String, String>): ApiResult<Profile> {
        val source = UserDataSource(scope)
        return source.fetchUserDetail(param)
    }

    /**
     * As with the callback form, a null id becomes "userId" = "".
     */
    override suspend fun fetchUserSync(scope: CoroutineContextHolder, userId: String?): ApiResult<Profile> =
        fetchUserSync(scope, mapOf("userId" to (userId ?: "")))

    override fun profileIdentity(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        observer: Observer<Resource<Any, Identity>>?
    ) {
        if (scope == null) return
        // The wrapping observer always replaces the caller's, so Session is updated even when the
        // caller passes no observer.
        UnionTagDatasource(scope).identity().deliverOnce(owner, Observer { res ->
            if (res != null && res.isSuccess) {
                // Only a successful result with non-null data updates Session. Failures still go
                // on to the caller unchanged.
                res.data?.let { Session.setIdentity(it) }
            }
            observer?.onChanged(res)
        })
    }

    override fun toBlackList(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        userId: String?,
        observer: Observer<Resource<String, Any>>?
    ) {
        if (scope == null || userId == null) return
        // Goes through the same cast-and-deliver path as follow.
        AddBlacklistDataSource(scope).addBlack(userId).asNonNull().deliverOnce(owner, observer)
    }

    override fun removeBlackList(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        userId: String?,
        observer: Observer<Resource<String, Any>>?
    ) {
        if (scope == null || userId == null) return
        val datasource = RemoveBlacklistDataSource(scope)
        // Unlike toBlackList, the observer is attached to the data source itself before the
        // request starts. Keep this order.
        if (observer != null) {
            // With no owner the observer stays attached without a lifecycle. A null observer
            // attaches nothing, but the request still runs.
            if (owner != null) datasource.observe2(owner, observer) else datasource.observeForever2(observer)
        }
        datasource.removeBlacklist(userId)
    }

    override fun unFollow(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        userId: String?,
        observer: Observer<Resource<String, Any>>?,
        requestId: String?,
    ) {
        if (scope == null || userId == null) return
        // unFollow already returns non-null typed data, so no cast is needed here.
        UnFollowUserDataSource(scope).unFollow(userId, requestId).deliverOnce(owner, observer)
    }

    fun checkChatRelation(
        scope: CoroutineContextHolder,
        lifecycleOwner: LifecycleOwner,
        targetUserId: String,
        observer: Observer<Resource<String, ChatRelationResponse?>>
    ) {
        // Every parameter is non-null, so there is no early return, and the observer is always
        // bound to lifecycleOwner.
        val datasource = ChatRelationDatasource(scope)
        // As in removeBlackList, the observer is attached before the request.
        datasource.observe2(lifecycleOwner, observer)
        datasource.chatRelation(targetUserId)
    }

    override fun userRelationCount(
        scope: CoroutineContextHolder?,
        owner: LifecycleOwner?,
        observer: Observer<Resource<String, RelationResponse>>?
    ) {
        // A null scope skips the request. A null observer still lets the request run, with nothing
        // attached.
        if (scope == null) return
        val datasource = UserRelationDatasource(scope)
        // As in removeBlackList, the observer is attached before the request.
        if (observer != null) {
            if (owner != null) datasource.observe2(owner, observer) else datasource.observeForever2(observer)
        }
        datasource.userRelation()
    }
}
