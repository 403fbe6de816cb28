/*
 * Holds the share outcome for OverseaShareActivity: a LiveData of ShareResult and a readiness flag
 * set one second after setReadyDelayed.
 */
package com.netease.cloudmusic.live.overseas

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.ShareResult

class OverseaShareViewModel : ViewModel() {

    private val _result = MutableLiveData<ShareResult>()
    val result: LiveData<ShareResult> = _result

    var isReady: Boolean = false
        private set

    fun setReadyDelayed(ready: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            isReady = ready
        }, 1_000)
    }

    fun postResult(result: ShareResult) {
        // postValue may be called from any thread; observers receive the value on the main thread.
        _result.postValue(result)
    }
}
