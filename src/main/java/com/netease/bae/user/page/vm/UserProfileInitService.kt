package com.netease.bae.user.page.vm

import com.netease.bae.user.meta.ProfileInitResponse
import com.netease.bae.user.meta.UserConfigMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 新用户配置服务
 */
interface UserProfileInitService {

    /**
     * 检测昵称是否可使用
     */
    @POST("/api/middle/user/profile/nickname/check")
    @FormUrlEncoded
    suspend fun check(@Field("nickname") nickname: String): ApiResult<Any?>


    /**
     * 提交用户新用户资料
     */
    @POST("/api/gmoyi/user/profile/init")
    @FormUrlEncoded
    suspend fun requestProfileInit(@FieldMap fields: Map<String, String>): ApiResult<ProfileInitResponse>

    /**
     * 请求新用户配置信息
     */
    @GET("/api/gmoyi/user/config/query")
    suspend fun getConfig(): ApiResult<UserConfigMeta?>

    /**
     * 获取默认语言
     */
    @GET("/api/gmoyi/user/setting/initLanguage/get")
    suspend fun initLanguage(): ApiResult<String?>

    /**
     * 获取默认语言 v2
     */
    @GET("/api/gmoyi/user/setting/initLanguage/getLanguage")
    suspend fun initLanguageV2(@Query("afSource") afSource: String?): ApiResult<String>

    /**
     * 更新模糊开关
     */
    @POST("/api/user/middleuserextdata/updatedata")
    @FormUrlEncoded
    suspend fun updateBlurAvatarSwitch(
        @FieldMap fields: Map<String, String>
    ): ApiResult<Any?>


}
