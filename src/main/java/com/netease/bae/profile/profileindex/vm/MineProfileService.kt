/*
 * Retrofit interface for the "mine" profile screen: VIP coins, sign-in rewards, invite page and
 * codes, banners, privilege level, daily earnings, the user's room, voice-match bonuses and
 * withdrawal info. Every method is a suspend call returning ApiResult wrapping its meta type.
 * Form-encoded POSTs send their arguments as @Field values, or as a whole map through @FieldMap.
 * Paths starting with "/" resolve from the host root and replace the base URL's path, while those
 * without it, such as the sign rewards one, are appended to the base URL.
 */
package com.netease.bae.profile.profileindex.vm

import com.netease.bae.profile.meta.DailyEarn
import com.netease.bae.profile.meta.InvitedShowMeta
import com.netease.bae.profile.meta.VoiceMatchBonus
import com.netease.bae.profile.profileindex.meta.BannerItem
import com.netease.bae.profile.profileindex.meta.InviteSwitchMeta
import com.netease.bae.profile.profileindex.meta.RoomInfos
import com.netease.bae.profile.profileindex.meta.UserPrivilegeLevel
import com.netease.bae.profile.profileindex.meta.VDrawInfo
import com.netease.bae.profile.profileindex.meta.VipCoin
import com.netease.bae.user.i.meta.AdditionInfo
import com.netease.bae.user.i.meta.RewardMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@JvmSuppressWildcards
interface MineProfileService {

    /**
     * No parameters, so this GET sends no query string.
     */
    @GET("/api/gmoyi/vip/coin/page")
    suspend fun coinForVip(): ApiResult<VipCoin>

    // 获取签到奖励、连续签到
    @FormUrlEncoded
    @POST("gmoyi/user/sign/rewards/v2")
    suspend fun getSignRewards(@FieldMap params: Map<String, Any>): ApiResult<RewardMeta>

    //获取拓展信息
    @FormUrlEncoded
    @POST("gmoyi/activity/invite/page")
    suspend fun getInvitePage(@FieldMap params: Map<String, Any>): ApiResult<AdditionInfo>

    //获取个人banner
    @FormUrlEncoded
    @POST("gmoyi/activity/banner/list")
    suspend fun getBanners(@Field("position") position: Int): ApiResult<List<BannerItem>>

    //获取用户特权等级
    @POST("/api/gmoyi/user/privilege/level/get")
    @FormUrlEncoded
    suspend fun levelGet(
        @Field("privilegeType") privilegeType: Int,
        @Field("targetUserId") targetUserId: String
    ): ApiResult<UserPrivilegeLevel>

    /**
     * 查询邀请码是否已绑定
     */
    @GET("/api/gmoyi/finance/pullnew/code/show/query")
    suspend fun queryInviteCode(): ApiResult<InvitedShowMeta>

    /**
     * 新人拉新邀请码设置-获取开关
     */
    @GET("/api/gmoyi/finance/pullnew/switch")
    suspend fun inviteSwitch(): ApiResult<InviteSwitchMeta>

    /**
     * 绑定邀请码
     */
    @POST("/api/gmoyi/finance/pullnew/code/bind")
    @FormUrlEncoded
    suspend fun bindInviteCode(@Field("code") code: String): ApiResult<Any>

    /**
     * Another parameterless GET.
     */
    @GET("/api/gmoyi/user/task/daily/earn")
    suspend fun dailyEarn(): ApiResult<DailyEarn>

    /**
     * 某用户所在的房间
     */
    @POST("/api/gmoyi/room/query")
    @FormUrlEncoded
    suspend fun mineRoom(@Field("userId") userId: String): ApiResult<RoomInfos>

    /**
     * 获取当前用户语音匹配奖励
     */
    @GET("gmoyi/user/all/voice/task/list")
    suspend fun requestVoiceMatchBonus(): ApiResult<VoiceMatchBonus>

    //提供提现金额比例
    @POST("/api/gmoyi/finance/withdraw/info")
    @FormUrlEncoded
    suspend fun getTaxDiscount(@Field("currencyCode") currencyCode: String): ApiResult<VDrawInfo>
}
