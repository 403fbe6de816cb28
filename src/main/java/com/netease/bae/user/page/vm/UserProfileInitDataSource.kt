/*
 * Submits a new user's starting profile to the server in two steps. First it checks the nickname,
 * and only if that check succeeds does it send the init request. requestProfileInit wraps
 * initRequest in a LiveData through simpleLiveData and passes it to switchRequest. Every failure
 * becomes Resource.error carrying the original meta, whether the check fails, the request fails or
 * something throws. The service is built on first use by UserProfileInitServiceHolder.
 */
package com.netease.bae.user.page.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.language.Language
import com.netease.bae.user.meta.InitProfileMeta
import com.netease.bae.user.meta.ProfileInitResponse
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.toServer

/**
 * Data source for user profile init information.
 */
class UserProfileInitDataSource(coroutineScope: CoroutineContextHolder) :
    MediatorDataSource<Resource<InitProfileMeta, ProfileInitResponse>>(coroutineScope) {

    /**
     * Lazy initialized user profile init service.
     */
    private val service: UserProfileInitService by lazy { UserProfileInitServiceHolder() }

    /**
     * Check and init user profile information to server.
     * @param meta the user profile information.
     * @return the result of the init request.
     */
    private suspend fun initRequest(meta: InitProfileMeta): Resource<InitProfileMeta, ProfileInitResponse> {
        // Anything thrown by either call is caught below and returned as an error resource instead
        // of propagating.
        return try {
            val checkResult = loadAsync {
                // A null nickname is sent to the check as an empty string.
                service.check(meta.nickname ?: "")
            }.await()

            // A failed check stops here, so the init request is never sent, and the check's code
            // and message are passed on.
            if (!checkResult.isSuccess) {
                Resource.error(
                    meta, null, error = checkResult.exception, code = checkResult.code,
                    msg = checkResult.message
                )
            } else {
                val result = loadAsync {
                    // Kotlin's toString() on a null field sends the text "null", while signature
                    // alone is left out of the map when null.
                    service.requestProfileInit(
                        mutableMapOf(
                            "nickname" to meta.nickname.toString(),
                            "gender" to meta.gender.toString(),
                            "avatarImgNosKey" to meta.avatarImgNosKey.toString(),
                            "birthday" to meta.birthday.toString(),
                            "avatarImgId" to meta.avatarImgId.toString(),
                            "pullNewInviteCode" to meta.pullNewInviteCode.toString(),
                            "language" to Language.map.toServer(meta.language)
                        ).apply {
                            meta.signature?.let {
                                put("signature", it)
                            }
                        }
                    )
                }.await()
                // Unlike a failed check, a failed init request with no message reports an empty
                // string.
                if (result.isSuccess)
                    // A success with null data throws here, and the catch turns that into an error
                    // resource.
                    Resource.success(meta, result.data!!)
                else
                    Resource.error(
                        meta,
                        null,
                        error = result.exception,
                        code = result.code,
                        msg = result.message ?: ""
                    )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error(meta, null, error = t)
        }
    }

    /**
     * Read only live data of user profile init result.
     * @param profile of user init profile.
     */
    fun requestProfileInit(profile: InitProfileMeta): LiveData<Resource<InitProfileMeta, ProfileInitResponse>> {
        return switchRequest {
            simpleLiveData(profile) {
                initRequest(profile)
            }
        }
    }

}
