/*
 * Submits user feedback text through VChatApi, wrapped in the base data source's load so callers
 * observe a LiveData Resource. The request sends a fixed title and tag, an empty mobile field and
 * the given content.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class FeedBackDataSource(scope: CoroutineScope)
    : BaseDataSource<String, Any>(scope) {

    fun feedBack(content: String): LiveData<Resource<String, Any>> = load("") {
        api.feedBack(mapOf(
            "title" to "音视频通话反馈",
            "content" to content, "mobile" to "", "tag" to "rtc_call"))
    }

    /**
     * The API is built on first use, so creating the data source makes no Retrofit calls.
     */
    private val api: VChatApi by lazy(VChatApiFactory)

    private object VChatApiFactory : () -> VChatApi {
        // Falls back to the plain Retrofit instance when the quick factory fails.
        override fun invoke(): VChatApi {
            val retrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, VChatApi::class.java)
            }.getOrElse {
                retrofit.create(VChatApi::class.java)
            }
        }
    }
}
