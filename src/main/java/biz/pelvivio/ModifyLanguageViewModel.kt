/*
 * Sends a language change to the server through a data source tied to the ViewModel's scope. In
 * the callback it then stores the new language locally and runs the caller's action.
 */
package biz.pelvivio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory

class ModifyLanguageViewModel : ViewModel() {

    /**
     * The API proxy is built inside the request lambda, so it is created again on each request.
     * The quick Retrofit creation is tried first, with plain Retrofit as the fallback if it
     * throws.
     */
    private val modifyLanguageSource by DataSourceFactory.create(viewModelScope) { language: String ->
        RetrofitFactory.getAppRetrofit().let { api ->
            runCatching { RetrofitFactory.getQuickRetrofit().create(api, ModifyLanguageApi::class.java) }
                .getOrElse { api.create(ModifyLanguageApi::class.java) }
        }.modify(language)
    }


    fun modifyLanguage(language: String, success: () -> Unit) {
        modifyLanguageSource.request(language).observeForeverDefault(true, true, {
            // The language is stored before success runs, so the caller's action already sees the
            // new value.
            Language.language = language
            success.invoke()
        })
    }

}
