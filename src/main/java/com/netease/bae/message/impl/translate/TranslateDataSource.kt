/*
 * Requests the translation of one text message and publishes the outcome as a Resource tied to
 * that message. Each translate call builds a request body from the current Language.language, the
 * message content and its uuid. It sends the body through a lazily created TranslateApi, inside
 * switchRequest and simpleLiveData.
 */
package com.netease.bae.message.impl.translate

import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.translate.meta.TranslateResult
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class TranslateDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<TextMessage, TranslateResult>>(scope) {

    /**
     * The service is built once, on first use, and every later translate call reuses it.
     */
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to the plain Retrofit instance if the quick factory cannot create the service
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, TranslateApi::class.java) }
            .getOrElse { retrofit.create(TranslateApi::class.java) }
    }

    fun translate(msg: TextMessage) {
        switchRequest {
            simpleLiveData(msg) {
                loadData(it) {
                    api.translate(mapOf(
                        "targetLanguage" to Language.language,
                        "source" to msg.content,
                        "uuid" to msg.uuid
                    ))
                }
            }
        }
    }

}
