/*
 * Creates an empty MutableLiveData<Int> that holds the playback position posted by the view model.
 */
package com.netease.cloudmusic.video.easyaudioplayer.viewmodel

import androidx.lifecycle.MutableLiveData

internal object TimeLiveDataFactory : Function0<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }
}
