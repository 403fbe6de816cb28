package com.netease.bae.message.impl.translate

import com.netease.bae.message.impl.translate.meta.TranslateResult
import com.netease.bae.message.impl.translate.meta.TranslateSetting
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 消息翻译相关API
 */
internal interface TranslateApi {

    /**
     * 翻译文本
     * @return TranslateResult
     */
    @FormUrlEncoded
    @POST("gmoyi/translate")
    suspend fun translate(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<TranslateResult>

    /**
     * 获取私信翻译设置
     * @return TranslateSetting
     */
    @FormUrlEncoded
    @POST("gmoyi/user/setting/translate/get")
    suspend fun getSetting(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<TranslateSetting>

    /**
     * 修改私信翻译设置
     * @param params 字段：
     * type 翻译模式
     */
    @FormUrlEncoded
    @POST("gmoyi/user/setting/translate/update")
    suspend fun modifySetting(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>
}
