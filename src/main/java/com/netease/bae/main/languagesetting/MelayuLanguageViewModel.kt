/*
 * Exposes the language setting as LiveData, backed by a data source tied to viewModelScope that
 * calls MelayuApi.
 */
package com.netease.bae.main.languagesetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.Resource

class MelayuLanguageViewModel : ViewModel(){

    /**
     * Each read calls source.fetch(""), so every access starts a request.
     */
    val languageSetting: LiveData<Resource<String, MelayuLanguageSetting>>
        get() = source.fetch("")

    private val source by DataSourceFactory.create(viewModelScope){ _: String ->
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Tries RetrofitFactory's createService extension first, and falls back to plain
        // Retrofit.create if it throws.
        val api = kotlin.runCatching {
            with(RetrofitFactory) { appRetrofit.createService(MelayuApi::class.java) }
        }.getOrElse {
            appRetrofit.create(MelayuApi::class.java)
        }
        api.melayuLanguageSwitch()
    }
}
