/*
 * Resolves or creates a private room between the current user and a target user through MatchApi
 * on the app Retrofit instance, and hands out the face-match top-bar factory and the chat-up
 * plugin binder. privacyRoomQuery runs three stages in order, each awaited on the IO dispatcher
 * inside the caller's scope. First it looks up the relation, with optional retries. Then it
 * creates a room if none exists. Finally it may look up the relation again, depending on a remote
 * config flag. Each failing or finishing stage reports a debug click event, and the given source
 * is written onto whichever relation data is returned.
 */
package com.netease.bae.home.impl

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.HomeInterface
import com.netease.bae.home.PrivacyRoomQueryResult
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.home.impl.image.ChatUpPlugin
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import kotlinx.coroutines.async
import unnamed.ActionEvent
import unnamed.BottomAnchoredAttacher
import unnamed.CoroutineContextHolder
import unnamed.FaceMatchViewFactory
import unnamed.InfoBinder
import unnamed.IoDispatcher
import unnamed.SimilarConfigs
import unnamed.ViewFactory
import unnamed.XhwEntryPoint

class HomeImpl : HomeInterface, INoProguard {
    override suspend fun privacyRoomEntry(
        target: String,
        source: XhwEntryPoint
    ): com.netease.cloudmusic.network.retrofit.ApiResult<PrivacyRoomRelationMeta> {
        val appRetrofit = com.netease.appservice.network.retrofit.RetrofitFactory.getAppRetrofit()
        // Tries the RetrofitFactory createService extension first. If that throws anything, it
        // falls back to the plain Retrofit create for the same interface.
        val matchApi = runCatching {
            with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
        }.getOrElse { appRetrofit.create(MatchApi::class.java) }
        val secretGet = matchApi.secretGet(
            target
        )
        val data = secretGet.data
        // The source is written only when the response carries data. Exceptions from secretGet are
        // not caught here, so they reach the caller.
        data?.source = source
        return secretGet
    }

    override suspend fun privacyRoomQuery(
        coroutineScope: CoroutineContextHolder,
        target: String,
        retry: Boolean,
        source: XhwEntryPoint
    ): com.netease.cloudmusic.network.retrofit.ApiResult<PrivacyRoomQueryResult?> {
        val appRetrofit = com.netease.appservice.network.retrofit.RetrofitFactory.getAppRetrofit()
        val matchApi = runCatching {
            with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
        }.getOrElse { appRetrofit.create(MatchApi::class.java) }
        val relationAsync = coroutineScope.async(IoDispatcher.io()) {
            // When retry is true, count starts at 2 and the loop runs at most three times (2, 1,
            // 0). When retry is false, it runs only once.
            var count = if (retry) {
                2
            } else {
                0
            }
            var relationResult: com.netease.cloudmusic.network.retrofit.ApiResult<PrivacyRoomRelationMeta>? = null
            // Query again while the request fails or the privacy room is disabled
            while (count >= 0) {
                relationResult = runCatching {
                    matchApi.secretGet(
                        target
                    )
                }.getOrNull()
                // Another attempt is made only for a non-null failed response, or for a response
                // whose data reports the privacy room as disabled. A thrown exception gives null,
                // which takes the else branch and ends the loop at once with null.
                if ((relationResult != null && !relationResult.isSuccess) || relationResult?.data?.privacyRoomEnable() == false) {
                    count--
                } else {
                    return@async relationResult
                }
            }
            // This is reached only after every attempt is used up. It holds the last response,
            // which may be a failure or a success with the room disabled.
            relationResult
        }
        // The lookup runs as a child of the supplied scope, so cancelling that scope also cancels
        // this await.
        val relationResult = relationAsync.await()
        // If the call threw, the exception wrapped in the failure is the null exception of a
        // missing result.
        if (relationResult == null || !relationResult.isSuccess) {
            ActionEvent.createClick().report {
                mspm = "xhw_debug"
                putExtra(
                    "log",
                    "查询关系请求失败,code:${relationResult?.code ?: -1}"
                )
            }
            return com.netease.cloudmusic.network.retrofit.ApiResult.failure(CMNetworkIOException(relationResult?.exception))
        } else {
            val relationData = relationResult.data
            // No room is created when one already exists or when the privacy room is disabled. For
            // example, with retry on and all three responses reporting disabled, the last one ends
            // up here. Null relation data falls through to room creation.
            if (relationData != null && (relationData.hasRoom() || !relationData.privacyRoomEnable())) {
                ActionEvent.createClick().report {
                    mspm = "xhw_debug"
                    putExtra(
                        "log",
                        "xhw关系请求结束。liveRoomNo:${relationData.liveRoomNo},privacyRoomEnable:${relationData.privacyRoomEnable()}"
                    )
                }
                relationData.source = source
                return com.netease.cloudmusic.network.retrofit.ApiResult.success(
                    PrivacyRoomQueryResult(
                        relationData,
                        null
                    )
                )
            }
        }
        // The creation request sends an empty slogan, roomType 30, the target user id and the
        // source's value.
        val createAsync = coroutineScope.async(IoDispatcher.io()) {
            runCatching {
                matchApi.createRoom(
                    mapOf(
                        "slogan" to "",
                        "roomType" to 30,
                        "targetUserId" to target,
                        "source" to source.value
                    )
                )
            }.getOrNull()
        }
        val createResult = createAsync.await()
        if (createResult == null || !createResult.isSuccess) {
            ActionEvent.createClick().report {
                mspm = "xhw_debug"
                putExtra(
                    "log",
                    "xhw创建失败,code:${createResult?.code ?: -1}}"
                )
            }
            return com.netease.cloudmusic.network.retrofit.ApiResult.failure(CMNetworkIOException(createResult?.exception))
        } else {
            // The remote config flag defaults to false when it is unset, which skips the second
            // lookup.
            val queryAgain = SimilarConfigs.getSimilarValue("privacyroom#queryAgain", false)
            ActionEvent.createClick().report {
                mspm = "xhw_debug"
                putExtra(
                    "log",
                    "xhw创建成功,liveRoomNo:${createResult.data?.liveRoomNo}}"
                )
            }
            if (!queryAgain) {
                // Without a second lookup, the result pairs the relation data fetched before
                // creation, which may be null, with the new room's data.
                relationResult.data?.source = source
                return com.netease.cloudmusic.network.retrofit.ApiResult.success(
                    PrivacyRoomQueryResult(
                        relationResult.data,
                        createResult.data
                    )
                )
            } else {
                val repeatAsync = coroutineScope.async(IoDispatcher.io()) {
                    runCatching {
                        matchApi.secretGet(
                            target
                        )
                    }.getOrNull()
                }
                val repeatResult = repeatAsync.await()
                // The refreshed relation is used only when the call did not throw and succeeded.
                // Otherwise the code falls back to the earlier relation data. The result is still
                // a success, since the room was created.
                if (repeatResult != null && repeatResult.isSuccess) {
                    repeatResult.data?.source = source
                    return com.netease.cloudmusic.network.retrofit.ApiResult.success(
                        PrivacyRoomQueryResult(
                            repeatResult.data,
                            createResult.data
                        )
                    )
                }
                relationResult.data?.source = source
                return com.netease.cloudmusic.network.retrofit.ApiResult.success(
                    PrivacyRoomQueryResult(
                        relationResult.data,
                        createResult.data
                    )
                )
            }
        }
    }

    /**
     * Each call builds a new factory instance.
     */
    override fun faceMatchTopbarPluginCreator(): ViewFactory<DecodeResult<FaceMatchNotify>> = FaceMatchViewFactory()

    override fun getChatUpPlugin(
        type: String,
        layout: ConstraintLayout,
        activity: FragmentActivity,
        intent: Intent?
    ): InfoBinder<*> {
        // The type argument is not used. The same layout is both the plugin's host and the target
        // of the BottomAnchoredAttacher, and a null intent is passed through unchanged.
        return ChatUpPlugin(activity, layout, intent, BottomAnchoredAttacher(layout))
    }
}
