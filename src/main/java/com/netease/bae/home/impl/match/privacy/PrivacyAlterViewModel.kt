package com.netease.bae.home.impl.match.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory

internal class PrivacyAlterViewModel : ViewModel() {
    /**
     * The MatchApi is built on first use through AlterMatchApiFactory, not when the ViewModel is
     * created.
     */
    private val apiLazy: Lazy<MatchApi> = lazy(AlterMatchApiFactory)
    private val api: MatchApi get() = apiLazy.value

    private val refuseFlow by DataSourceFactory.create<Int, Any>(viewModelScope) {
        api.refuseFaceMatch(it)
    }

    private val showFlow by DataSourceFactory.create<Int, Any>(viewModelScope) {
        api.showFaceMatch(it)
    }

    fun refuse() {
        // Loads refuseFlow with the argument 2, which is passed on to refuseFaceMatch.
        refuseFlow.load(2).observeForeverDefault(true, true)
    }
}
