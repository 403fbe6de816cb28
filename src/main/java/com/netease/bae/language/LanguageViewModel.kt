/*
 * Applies the server's language choice to the app. refresh() starts a fetch. An observer attached
 * when the data source is first created maps the returned language through Language.map. It
 * switches Language.language only when the target is known locally and differs from the current
 * one.
 */
package com.netease.bae.language

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.language.Language
import com.netease.bae.profile.meta.LanguageItem
import com.netease.cloudmusic.core.framework.observeForeverDefault
import unnamed.fromServer

class LanguageViewModel : ViewModel() {

    /**
     * Lazy, so the observer is attached once, on the first refresh(). Later refreshes reuse it.
     */
    private val dataSource = lazy {
        LanguageDataSource(viewModelScope).also {
            it.mediator.observeForeverDefault(false) { _: String, data: LanguageItem ->
                val currentLanguage = Language.language
                val targetLanguage = Language.map.fromServer(data.language)
                Log.d("Language", "setLanguageRemote, current = $currentLanguage, target = $targetLanguage")
                // Skip targets the local language map has no entry for
                if (Language.map.lookup(targetLanguage).isNotEmpty()) {
                    // Avoids reassigning the language when the server already matches.
                    if (currentLanguage != targetLanguage) {
                        Language.language = targetLanguage
                    }
                }
            }
        }
    }

    fun refresh() {
        dataSource.value.languages()
    }
}
