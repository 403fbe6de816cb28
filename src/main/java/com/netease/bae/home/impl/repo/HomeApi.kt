/*
 * Declares the Retrofit endpoints behind the home screen; every method is a suspend function that
 * returns an ApiResult. The recommendation list calls take a field or query map and return a
 * KtListWallWrapper of items. The other calls read or update single settings and states. Instances
 * come from the holder objects, which build them through RetrofitFactory.
 */
package com.netease.bae.home.impl.repo

import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchMeta
import com.netease.bae.home.impl.meta.CoinBag
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.meta.PrivacyEnable
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.bae.home.impl.widget.SuggestRoom
import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.UserAuthStatus
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.ImageSizeLimit

interface HomeApi {

    @GET("/api/gmoyi/home/suggest")
    suspend fun suggestUserAvatars(): ApiResult<KtListWallWrapper<UserBase>>

    @GET("/api/gmoyi/chat/credit/avatar/realman")
    suspend fun userAuthStatus(): ApiResult<UserAuthStatus>

    /**
     * Retrofit rejects null values in field and query maps, so callers of the map-taking methods
     * here must drop null entries first. This path has no leading slash, so Retrofit resolves it
     * against the base URL's path rather than the host root.
     */
    @FormUrlEncoded
    @POST("gmoyi/home/location/query")
    suspend fun getMyLocation(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Location>

    @GET("/api/gmoyi/user/rcmd/language/query")
    suspend fun queryRCMD(): ApiResult<RcmdLanguageVo>

    /**
     * Sends the chosen language as a single form field; the response body is left untyped.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/user/rcmd/language/update")
    suspend fun updateRCMD(@Field("language") language: String): ApiResult<Any?>

    /**
     * 获取高颜值的人
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/home/rcmd/highQuality")
    @ImageSizeLimit(limit = 5)
    suspend fun getBeauty(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<KtListWallWrapper<HomeItem>>

    /**
     * 获取同城的人
     */
    @FormUrlEncoded
    @POST("gmoyi/home/rcmd/city")
    @ImageSizeLimit(limit = 5)
    suspend fun getCityList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<KtListWallWrapper<HomeItem>>

    /**
     * 获取新上线的人
     */
    @FormUrlEncoded
    @POST("gmoyi/home/rcmd/online")
    @ImageSizeLimit(limit = 5)
    suspend fun getOnlineList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<KtListWallWrapper<HomeItem>>

    /**
     * 获取女神的人
     */
    @GET("/api/gmoyi/home/rcmd/goddess")
    @ImageSizeLimit(limit = 5)
    suspend fun getGoddessList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<KtListWallWrapper<HomeItem>>

    /**
     * Both entrance calls return HomeEntry wrappers; this one and homeEntrance differ only in
     * their paths.
     */
    @GET("/api/gmoyi/home/similar/entrance")
    suspend fun similarHomeEntrance(): ApiResult<KtListWallWrapper<HomeEntry>>

    /**
     * Posts the user id and receives the recommendation type codes as a HomeType.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/home/rcmd/type")
    suspend fun getGroupT(@Field("userId") userId: String): ApiResult<HomeType>

    @GET("/api/gmoyi/home/entrance")
    suspend fun homeEntrance(): ApiResult<KtListWallWrapper<HomeEntry>>

    @GET("/api/gmoyi/room/secret/enable/get")
    suspend fun privacyRoomEnable(): ApiResult<PrivacyEnable>

    @GET("/api/gmoyi/voice/room/quick/suggest")
    suspend fun partyRoomSuggest(): ApiResult<SuggestRoom>

    @FormUrlEncoded
    @POST("/api/gmoyi/charmed/user/sign")
    suspend fun checkCoinBag(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<CoinBag>

    /**
     * The integer source is added to the GET request as a query parameter.
     */
    @GET("/api/gmoyi/secret/room/match/show")
    suspend fun showSecretRoomMatch(@Query("source") source: Int): ApiResult<PrivacyRoomMatchMeta>
}
