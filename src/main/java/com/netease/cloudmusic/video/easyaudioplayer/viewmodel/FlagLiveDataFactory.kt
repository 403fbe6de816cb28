/*
 * Supplies a fresh MutableLiveData<Boolean> that starts at false, used as a lazy initializer for
 * flag fields.
 */
package com.netease.cloudmusic.video.easyaudioplayer.viewmodel

import androidx.lifecycle.MutableLiveData

internal object FlagLiveDataFactory : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }
}
