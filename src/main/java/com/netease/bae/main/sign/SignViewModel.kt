/*
 * Holds both data sources, each created on first use and bound to viewModelScope.
 */
package com.netease.bae.main.sign

import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel

class SignViewModel : BaseViewModel() {

    val signDataSource by lazy {
        SignDataSource(viewModelScope)
    }

    val inviteDataSource by lazy {
        InviteDataSource(viewModelScope)
    }
}
