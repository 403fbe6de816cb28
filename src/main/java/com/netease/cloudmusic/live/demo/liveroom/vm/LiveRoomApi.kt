/*
 * Declares the Retrofit endpoints that the live-room screens call: room creation and precheck,
 * room lists, banners, game-center entries and notices, wall messages, rewards, and private
 * two-person room relation, heartbeat and ending. Every method is a suspend POST, and the response
 * is wrapped in ApiResult with a typed payload. Methods marked FormUrlEncoded send their Field or
 * FieldMap arguments as a form body. Methods without parameters send no fields at all.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.live.demo.liveroom.meta.Banner
import com.netease.cloudmusic.live.demo.liveroom.meta.CheckRoom
import com.netease.cloudmusic.live.demo.liveroom.meta.CreateRoom
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomItem
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoomData
import com.netease.cloudmusic.live.demo.liveroom.meta.PrivacyHeartbeatInfo
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import com.netease.cloudmusic.live.demo.minigame.MiniGameRewardInfo
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto
import com.netease.cloudmusic.live.demo.room.pets.PetsEntry
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Without this annotation, Kotlin would emit a wildcard such as Map<String, ? extends Object> for
 * the map parameters, and Retrofit rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface LiveRoomApi {

    /**
     * The caller builds the map; every entry becomes a form field, so the values here must be
     * non-null.
     */
    @POST("/api/gmoyi/user/tvwall/message/v2/list")
    @FormUrlEncoded
    suspend fun getTvWall(@FieldMap params: Map<String, Any>): ApiResult<TvWallData>

    /**
     * Values may be null here; CreateRoomDataSource passes slogan and roomType.
     */
    @POST("/api/gmoyi/room/create")
    @FormUrlEncoded
    suspend fun createRoom(@FieldMap params: Map<String, Any?>): ApiResult<CreateRoom>

    /**
     * Returns a list wrapper of FriendRoomItem; paging or filter fields come from the caller's
     * map.
     */
    @POST("/api/gmoyi/voice/room/friend/playing")
    @FormUrlEncoded
    suspend fun getFriendsRoomList(@FieldMap params: Map<String, Any?>): ApiResult<KtListWallWrapper<FriendRoomItem>>

    /**
     * Returns a list wrapper of RoomItem, with the query fields coming from the caller's map.
     */
    @POST("/api/gmoyi/voice/room/homepage/list")
    @FormUrlEncoded
    suspend fun getList(@FieldMap params: Map<String, Any?>): ApiResult<KtListWallWrapper<RoomItem>>

    /**
     * Sends only roomType and returns a CheckRoom result.
     */
    @POST("/api/gmoyi/room/create/precheck")
    @FormUrlEncoded
    suspend fun preCheckRooms(@Field("roomType") roomType: Int): ApiResult<CheckRoom>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root.
     */
    @POST("gmoyi/activity/banner/list")
    @FormUrlEncoded
    suspend fun getBanners(@Field("position") position: Int): ApiResult<List<Banner>>

    /**
     * There is no FormUrlEncoded and no parameter, so this is a POST with no form fields.
     */
    @POST("/api/gmoyi/game/room/pendant/get")
    suspend fun gamePendant(): ApiResult<PetsEntry>

    /**
     * rewardCode is sent as the only form field and returns MiniGameRewardInfo.
     */
    @POST("/api/gmoyi/game/coin/reward/info/get")
    @FormUrlEncoded
    suspend fun coinRewardInfoGet(
        @Field("rewardCode")
        rewardCode: String
    ): ApiResult<MiniGameRewardInfo>

    //获取我的房间列表
    @POST("/api/gmoyi/room/query")
    @FormUrlEncoded
    suspend fun getMyLiveRooms(@Field("userId") uid: String): ApiResult<MyRoomData>

    //游戏中心获取列表数据(入口)
    @POST("/api/gmoyi/gamecenter/list")
    @FormUrlEncoded
    suspend fun getPlayCenterList(
        @Field("liveRoomNo") liveRoomNo: Long,
        @Field("type") type: Int,
        @Field("position") position: Int = 0,
    ): ApiResult<List<GameCenterShowDto>>

    //游戏中心的最新公告
    @POST("/api/middle/game/center/latest/show")
    @FormUrlEncoded
    suspend fun gameCenterLatestShow(
        @Field("appSource") appSource: String,
        @Field("language") language: String
    ): ApiResult<List<Notice>>

    //找到语音累计大奖最高房间
    @POST("/api/gmoyi/finance/lottery/perhighestroom/get")
    suspend fun findMostLotteryRoom(): ApiResult<Long>

    //热门游戏房
    @POST("/api/gmoyi/room/game/hottest/room/list")
    suspend fun hottestRoomList(): ApiResult<List<RoomItem>>

    //隐私房间 => 获取双人房间关系
    @POST("/api/gmoyi/room/secret/get")
    @FormUrlEncoded
    suspend fun privacyGet(@Field("targetUserId") targetUserId: String): ApiResult<PrivacyRoomRelationMeta>

    // 隐私房间 => 和心跳
    @POST("/api/gmoyi/room/secret/heartbeat/send")
    @FormUrlEncoded
    suspend fun privacyHeartbeat(
        @Field("liveRoomNo") liveRoomNo: String,
        @Field("chatId") chatId: String
    ): ApiResult<PrivacyHeartbeatInfo>

    // 隐私房间 => 结束房间
    @POST("/api/gmoyi/room/secret/end")
    @FormUrlEncoded
    suspend fun privacyChatEnd(
        @Field("liveRoomNo") liveRoomNo: String,
        @Field("chatId") chatId: String,
        @Field("endSource") endSource: String
    ): ApiResult<Any>

    // 隐私房间 => 结束房间 30s的提示接口
    @POST("/api/gmoyi/room/secret/time/left/msg/send")
    @FormUrlEncoded
    suspend fun second30Timer(@Field("liveRoomNo") liveRoomNo: String): ApiResult<Any>

}
