/*
 * Creates a new MutableLiveData<PlayStatus> with no initial value, so observers receive nothing
 * until a status is first posted.
 */
package com.netease.cloudmusic.video.easyaudioplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.media.player.PlayStatus

internal object PlayStatusLiveDataFactory : Function0<MutableLiveData<PlayStatus>> {
    override fun invoke(): MutableLiveData<PlayStatus> {
        return MutableLiveData<PlayStatus>()
    }
}
