/*
 * Holds two data-binding observables, the loaded team user detail and an integer ban state, plus
 * two silence-state constants.
 */
package com.netease.bae.message.impl.userdetail.meta

import androidx.databinding.ObservableField

class UserDialogUiState {

    companion object {
        //解禁的静音状态
        const val SILENCE_STATE_NONE_BAND = 0

        //封禁时候的静音状态
        const val SILENCE_STATE_BANED = 1
    }

    val profile = ObservableField<TeamUserDetailMeta>()

    val banState = ObservableField<Int>()

}
