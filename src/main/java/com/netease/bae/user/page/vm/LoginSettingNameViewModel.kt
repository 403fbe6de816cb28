/*
 * Forwards nickname checks to a data source bound to viewModelScope, which is created on first
 * access.
 */
package com.netease.bae.user.page.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

internal class LoginSettingNameViewModel : ViewModel() {

    val dataSource: LoginSettingNameCheckDataSource by lazy {
        LoginSettingNameCheckDataSource(viewModelScope)
    }

    fun checkNickname(nickname: String) {
        dataSource.check(nickname)
    }
}
