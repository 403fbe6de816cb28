/*
 * Lets screens turn push notices on or off without handling the result.
 */
package com.netease.bae.message.impl.session.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.observeForeverOnce

class PushStatusViewModel : ViewModel() {

    /**
     * The repo is created on the first setPushStatus call and tied to viewModelScope, which is
     * cancelled when the ViewModel is cleared.
     */
    private val repo = lazy { PushStatusRepo(viewModelScope) }

    fun setPushStatus(status: Boolean) {
        // The result is observed with an empty callback, so success and failure are both ignored.
        repo.value.updateStatus(status).observeForeverOnce {}
    }
}
