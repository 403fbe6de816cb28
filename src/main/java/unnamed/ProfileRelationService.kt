/*
 * Declares the user-relation operations: follow and unfollow, profile lookup by one id or by an id
 * map, relation counts, adding to and removing from the blacklist, and the current user's
 * identity. Each callback-style method takes an optional coroutine holder and lifecycle owner, and
 * reports its outcome as a Resource to a nullable Observer. fetchUserSync instead suspends and
 * returns an ApiResult directly.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.netease.bae.user.i.meta.Identity
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.profilecommon.RelationResponse
import com.netease.cloudmusic.network.retrofit.ApiResult

interface ProfileRelationService {

    fun follow(scope: CoroutineContextHolder?, owner: LifecycleOwner?, userId: String?, observer: Observer<Resource<String, Any>>?, requestId: String?)

    /**
     * Only unFollow gives requestId a default of null; callers of follow must pass it.
     */
    fun unFollow(scope: CoroutineContextHolder?, owner: LifecycleOwner?, userId: String?, observer: Observer<Resource<String, Any>>?, requestId: String? = null)

    fun fetchUser(scope: CoroutineContextHolder?, owner: LifecycleOwner?, userId: String?, observer: Observer<Resource<String, Profile>>?)

    fun fetchUser(scope: CoroutineContextHolder?, owner: LifecycleOwner?, userIds: MutableMap<String, String>?, observer: Observer<Resource<String, Profile>>?)

    fun userRelationCount(scope: CoroutineContextHolder?, owner: LifecycleOwner?, observer: Observer<Resource<String, RelationResponse>>?)

    fun toBlackList(scope: CoroutineContextHolder?, owner: LifecycleOwner?, userId: String?, observer: Observer<Resource<String, Any>>?)

    fun removeBlackList(scope: CoroutineContextHolder?, owner: LifecycleOwner?, userId: String?, observer: Observer<Resource<String, Any>>?)

    fun profileIdentity(scope: CoroutineContextHolder?, owner: LifecycleOwner?, observer: Observer<Resource<Any, Identity>>?)

    suspend fun fetchUserSync(scope: CoroutineContextHolder, userId: String?): ApiResult<Profile>

}
