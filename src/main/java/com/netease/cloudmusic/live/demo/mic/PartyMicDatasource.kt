/*
 * Loads the mic seat queue of a live room and exposes it as LiveData of seat lists. queueMicMetas
 * hands a provider to switchRequest and maps each resulting Resource through the transformer. The
 * provider builds a LiveData keyed by room number whose loader calls the queue API. On a
 * successful response, the loader marks the hat king seat and loads thumbnails before returning
 * the response.
 */
package com.netease.cloudmusic.live.demo.mic

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.thumbnail.Thumbnail
import unnamed.CoroutineContextHolder
import unnamed.DataEventType
import unnamed.Resource

class PartyMicDatasource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Any, MicMetaQueueMeta>>(scope) {

    // Falls back to the plain Retrofit instance when the quick factory fails
    private val partyMicApi by lazy {
        val originalRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(originalRetrofit, PartyMicInterface::class.java)
        }.getOrElse {
            originalRetrofit.create(PartyMicInterface::class.java)
        }
    }

    fun queueMicMetas(
        liveRoomNo: Long,
        hatKingUserId: String?
    ): LiveData<Resource<Any, List<MicMeta>>> {
        // A new transformer maps each emitted queue Resource to one carrying only its seat list.
        return switchRequest(
                request = PartyMicQueueLiveDataProvider(
                    liveRoomNo = liveRoomNo,
                    partyMicDatasource = this,
                    hatKingUserId = hatKingUserId
                )
            ).map(MicMetaQueueTransformer()::apply)
    }

    /**
     * SUCCESS keeps param2 and takes positionInfos, which is null when data or the list is null.
     * ERROR keeps error, code and msg. Every other status becomes loading with param2 only.
     */
    private class MicMetaQueueTransformer : Function<Resource<Any, MicMetaQueueMeta>, Resource<Any, List<MicMeta>>> {

        override fun apply(`input`: Resource<Any, MicMetaQueueMeta>): Resource<Any, List<MicMeta>> {
            return input.let {
                when (it.status) {
                    DataEventType.SUCCESS -> Resource(DataEventType.SUCCESS, it.param2, it.data?.positionInfos)
                    DataEventType.ERROR -> Resource.error<Any, List<MicMeta>>(it.param2, error = it.error, code = it.code, msg = it.msg)
                    else -> Resource.loading(it.param2)
                }
            }
        }
    }

    private class PartyMicQueueLiveDataProvider(
        private val liveRoomNo: Long,
        private val partyMicDatasource: PartyMicDatasource,
        private val hatKingUserId: String?,
    ) : () -> LiveData<Resource<Any, MicMetaQueueMeta>> {
        override fun `invoke`(): LiveData<Resource<Any, MicMetaQueueMeta>> {
            // The LiveData is keyed by the room number, and loadData receives the API response as
            // it was returned, after the also block runs.
            return simpleLiveData(liveRoomNo) {
                partyMicDatasource.loadData(liveRoomNo) {
                    partyMicDatasource.partyMicApi.queue(liveRoomNo)
                        .also { response ->
                            if (response.isSuccess) {
                                // Mark the seat held by the hat king user
                                response.data?.positionInfos?.forEach { micMeta ->
                                    val uid = micMeta.user?.userId
                                    // True only when hatKingUserId is non-null, the seat has a
                                    // user id and the two are equal. For example, with
                                    // hatKingUserId "a", a seat with uid "a" is true, and seats
                                    // with uid "b" or null are false. Every seat's flag is set,
                                    // not only the matching one.
                                    micMeta.hatKing = if (hatKingUserId?.let { uid != null } == true) {
                                        uid == hatKingUserId
                                    } else false
                                }
                                // Runs only for successful responses, after the hat king flags are
                                // set.
                                Thumbnail.load(response, 8, 56, 56)
                            }
                        }
                }
            }
        }
    }
}
