/*
 * Holds an invite data source scoped to this view model. loadProfileUser forwards a user id to
 * inviteFaceAuth, and observers read the results from repository.
 */
package com.netease.bae.profile.router

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.profile.person.repo.UserFaceAuthInviteDataSource

class InviteViewModel : ViewModel() {
    val repository by lazy { UserFaceAuthInviteDataSource(viewModelScope) }

    fun loadProfileUser(userId: String) {
        repository.inviteFaceAuth(userId)
    }
}
