/*
 * Data source that loads the string map for the keys from LanguageKeys. It turns the keys into
 * JSON with fastjson for LanguageApi, and the results flow through BaseDataSource on the scope it
 * is given.
 */
package com.netease.cloudmusic.live.demo.language

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.datasource.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import unnamed.LanguageKeys

class LanguageDataSource internal constructor(scope: CoroutineScope) :
    BaseDataSource<List<String>, Map<String, String>>(scope) {

    private val apiService by lazy {
        LanguageApiHolder()
    }

    fun fetchLanguages() {
        // Reads the keys twice: once as the load parameter and once for the request body.
        load(LanguageKeys.getKeys()) {
            val keys = JSON.toJSONString(LanguageKeys.getKeys())
            apiService.getLanguage(keys)
        }

    }

}
