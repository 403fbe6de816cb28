/*
 * Approves a member's request to join a team. The Retrofit API is built only when first needed,
 * and the call runs through a data source tied to this view model's scope.
 */
package com.netease.bae.message.impl.team.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.team.api.TeamAdminApi
import com.netease.cloudmusic.datasource.lazyDataSource

class TeamAdminViewModel : ViewModel() {

    // Falls back to a plain Retrofit proxy when the quick creator fails
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Any exception from the quick creator is caught, so api is still built.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TeamAdminApi::class.java)
        }.getOrElse { retrofit.create(TeamAdminApi::class.java) }
    }

    /**
     * Each load passes its parameter map unchanged to applyAudit.
     */
    private val memberApplySource by lazyDataSource(
        viewModelScope
    ) { params: Map<String, Any> ->
        api.applyAudit(params)
    }

    /**
     * The request always carries approve=true, so this method cannot reject.
     */
    fun approveMember(memberId: String) = memberApplySource.load(
        mapOf(
            "memberId" to memberId,
            "approve" to true
        )
    )
}
