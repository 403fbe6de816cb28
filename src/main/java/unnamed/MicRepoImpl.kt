/*
 * Turns each mic-seat call of AgoraMicApi into one request of the Retrofit interface MicSeatApi,
 * which is built lazily on first use. The implementation's methods only pass their arguments on.
 * They put the room number in liveRoomNo and, for the calls that take an action, the
 * MicEventType's value in actionType. fetchRequests and getToken go as GETs with their arguments
 * in the query string; every other call is a form-encoded POST with its arguments in the body.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.imicconnect.ManageInviteModel
import com.netease.cloudmusic.imicconnect.RequestModel
import com.netease.cloudmusic.imicconnect.TokenModel
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The mic-seat calls of AgoraMicApi over the app's HTTP API. The room goes as liveRoomNo and the
 * MicEventType as its value in actionType; the LiveData sends the call once it is observed.
 */
class MicRepoImpl : AgoraMicApi {

    // Falls back to the plain Retrofit instance when the quick factory fails
    private val api by lazy {
        // Kotlin's default lazy is synchronized, so the service is built once even with callers on
        // several threads; if getAppRetrofit itself throws, nothing catches it and the next access
        // of api tries again.
        val originalRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            // The plain instance is fetched outside runCatching so that the fallback can reuse it.
            RetrofitFactory.getQuickRetrofit().create(originalRetrofit, MicSeatApi::class.java)
        }.getOrElse {
            originalRetrofit.create(MicSeatApi::class.java)
        }
    }

    /**
     * Sends action.value as actionType with the seat position; e.g. position 3 in room 1001 posts
     * liveRoomNo=1001 and position=3, along with userId and channel.
     */
    override fun operatePosition(action: MicEventType, agoraRoomNo: Long, userId: String, position: Int, channel: String): LiveData<ApiResult<Any>> {
        return api.operatePosition(action.value, agoraRoomNo, userId, position, channel)
    }

    override fun operateUser(action: MicEventType, agoraRoomNo: Long, userId: String, channel: String): LiveData<ApiResult<Any>> {
        return api.operateUser(action.value, agoraRoomNo, userId, channel)
    }

    override fun operateRoom(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<Any>> {
        return api.operateRoom(action.value, agoraRoomNo, channel)
    }

    /**
     * Unlike operateUser, no action is sent: only the room, the user and the channel.
     */
    override fun removeUser(agoraRoomNo: Long, userId: String, channel: String): LiveData<ApiResult<Any>> {
        return api.removeUser(agoraRoomNo, userId, channel)
    }

    /**
     * A GET, so the room and channel become query parameters, e.g.
     * ...?liveRoomNo=1001&channel=abc.
     */
    override fun fetchRequests(agoraRoomNo: Long, channel: String): LiveData<ApiResult<RequestModel>> {
        return api.fetchRequests(agoraRoomNo, channel)
    }

    override fun operateInvite(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<Any>> {
        return api.operateInvite(action.value, agoraRoomNo, channel)
    }

    override fun fetchManageInvites(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<ManageInviteModel>> {
        return api.fetchManageInvites(action.value, agoraRoomNo, channel)
    }

    /**
     * The third argument is sent as the query parameter named supplier.
     */
    override fun getToken(agoraRoomNo: Long, channel: String, suplier: String): LiveData<ApiResult<TokenModel>> {
        return api.getToken(agoraRoomNo, channel, suplier)
    }

    /**
     * Answers with a RequestModel rather than an untyped result.
     */
    override fun operateRequest(action: MicEventType, agoraRoomNo: Long, channel: String): LiveData<ApiResult<RequestModel>> {
        return api.operateRequest(action.value, agoraRoomNo, channel)
    }
}

/**
 * Paths carry no leading slash, so Retrofit resolves each against the base URL of the instance
 * that creates this interface.
 */
internal interface MicSeatApi {
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/position/operate")
    fun operatePosition(
        @Field("actionType") actionType: Int,
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("userId") userId: String,
        @Field("position") position: Int,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<Any>>

    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/user/operate")
    fun operateUser(
        @Field("actionType") actionType: Int,
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("userId") userId: String,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<Any>>

    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/room/operate")
    fun operateRoom(
        @Field("actionType") actionType: Int,
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<Any>>

    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/user/remove")
    fun removeUser(
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("userId") userId: String,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<Any>>

    @GET("middle/sociallive/rtc/mic/request/list")
    fun fetchRequests(
        @Query("liveRoomNo") liveRoomNo: Long,
        @Query("channel") channel: String,
    ): LiveData<ApiResult<RequestModel>>

    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/invite/operate")
    fun operateInvite(
        @Field("actionType") actionType: Int,
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<Any>>

    /**
     * A POST with an actionType that answers with a ManageInviteModel.
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/invite/manage")
    fun fetchManageInvites(
        @Field("actionType") actionType: Int,
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<ManageInviteModel>>

    @GET("middle/sociallive/rtc/mic/token/get")
    fun getToken(
        @Query("liveRoomNo") liveRoomNo: Long,
        @Query("channel") channel: String,
        @Query("supplier") supplier: String,
    ): LiveData<ApiResult<TokenModel>>

    @FormUrlEncoded
    @POST("middle/sociallive/rtc/mic/request/operate")
    fun operateRequest(
        @Field("actionType") actionType: Int,
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("channel") channel: String,
    ): LiveData<ApiResult<RequestModel>>
}
