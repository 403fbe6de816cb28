/*
 * Decides when to show a one-time gift guide. Room entry states pushed into roomState start a
 * 2.5-second wait and then a countdown task on the shared timer manager, unless the per-user flag
 * is already set. When that task fires, the guide shows, the flag is saved so it never repeats,
 * and a 5-second auto-hide is posted on the main looper.
 */
package com.netease.cloudmusic.live.demo.giftguide

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.NoVersionLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.velvavex.cloudmusic.live.timer.ITimerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CountdownFinishTimer
import unnamed.RoomEntryState
import unnamed.ServiceLocator

class GiftGuideViewModel : ViewModel() {
    /**
     * The store opens on first use, so its name uses the user id of the session at that moment.
     */
    private val prefsLazy = lazy(GiftGuidePreferencesInitializer)

    val roomState = NoVersionLiveData<RoomEntryState>()
    private val guideVisible = MutableLiveData<Boolean>()
    val countdown = MutableLiveData<Int>()
    private var isCleared = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { onHideTimeout() }

    private val timerTask = CountdownFinishTimer {
        if (!isCleared) {
            guideVisible.value = true
            // commit writes synchronously, so the flag is on disk before the hide is scheduled.
            getPrefs().edit().putBoolean("key_gift_guide", true).commit()
            mainHandler.postDelayed(hideRunnable, 5000L)
        }
    }

    init {
        roomState.observeForever(::onRoomStateChanged)
    }

    private fun onRoomStateChanged(entryState: RoomEntryState) {
        // Only an entered-but-not-ready state can start the guide; every other state is ignored.
        if (entryState.enter && !entryState.ready) {
            if (!getPrefs().getBoolean("key_gift_guide", false)) {
                viewModelScope.launch {
                    delay(2500L)
                    // Runs in viewModelScope, so clearing the model during the 2.5 s delay cancels
                    // the launch before the task starts.
                    ServiceLocator.getService(ITimerManager::class.java).startTask(timerTask)
                }
            }
        }
    }

    /**
     * Repeated false values from hideGuide and the timeout reach observers only once.
     */
    fun observeGuideVisible(): LiveData<Boolean> = guideVisible.distinctUntilChanged()

    fun hideGuide() {
        guideVisible.value = false
        mainHandler.removeCallbacks(hideRunnable)
    }

    private fun onHideTimeout() {
        guideVisible.value = false
    }

    private fun getPrefs() = prefsLazy.value

    override fun onCleared() {
        super.onCleared()
        isCleared = true
        // Stops a countdown still pending; isCleared also blocks a callback that fires anyway.
        ServiceLocator.getService(ITimerManager::class.java).stopTask(timerTask)
    }

    companion object {
        fun obtainViewModel(): GiftGuideViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(GiftGuideViewModel::class.java)
        }
    }
}
