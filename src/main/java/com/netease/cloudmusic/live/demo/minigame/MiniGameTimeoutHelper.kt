/*
 * The constructor registers on the game manager, on the view model's showing LiveData and on the
 * fragment's lifecycle. Showing changes arm or cancel one delayed runnable, a game join cancels
 * it, and onDestroy unregisters from the manager.
 */
package com.netease.cloudmusic.live.demo.minigame

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.minigame.i.IMiniGameManager
import unnamed.GameChannelListener
import unnamed.ServiceLocator
import unnamed.SortOrderSpec

/**
 * Closes the room's mini game when it starts showing and its game has not joined within waitTime
 * ms. The wait is posted on the given view and ends with the owner.
 */
class MiniGameTimeoutHelper(
    private val owner: Fragment,
    private val view: View?,
    private val waitTime: Long
) : GameChannelListener, DefaultLifecycleObserver {

    /**
     * Obtained through ViewModelStoreHolder(0) rather than the fragment, so the instance belongs
     * to that holder's store, not to owner.
     */
    private val miniGameVm = ViewModelProvider(ViewModelStoreHolder(0))[MiniGameViewModel::class.java]

    private val manager = ServiceLocator.getService(IMiniGameManager::class.java)

    private val timeout = Runnable {
        // Checked again when the delay runs, since showing may have turned false after the post.
        if (miniGameVm.isGameShowing()) {
            miniGameVm.closeGame()
        }
    }

    /**
     * Each change first removes any pending timeout, so a new showing restarts the full wait
     * instead of stacking a second one; false or null leaves nothing pending.
     */
    private val showingObserver = Observer<Boolean> { showing ->
        view?.removeCallbacks(timeout)
        if (showing == true) {
            view?.postDelayed(timeout, waitTime)
        }
    }

    init {
        manager.addObserver(this)
        // Observed with owner, so LiveData stops delivering once the fragment is destroyed.
        miniGameVm.gameShowing().observe(owner, showingObserver)
        // Needed for onDestroy, the only place the manager observer is removed.
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // With a null view every removeCallbacks and postDelayed call is skipped, so no timeout is
        // ever armed.
        view?.removeCallbacks(timeout)
        manager.removeObserver(this)
    }

    /**
     * Any join result cancels the wait, failed or not.
     */
    override fun onGameJoined(success: Boolean, channel: SortOrderSpec, gameId: String, uid: Long, reason: String) {
        view?.removeCallbacks(timeout)
    }

    /**
     * The remaining listener callbacks take no action here.
     */
    override fun onChannelChanged(data: SortOrderSpec) {}

    override fun onStatusChanged(code: Int, mute: Boolean, leave: Boolean, tokenChanged: Boolean) {}

    override fun onMicStateChanged(mute: Boolean) {}

    override fun onReset() {}

    override fun onError(code: Int, msg: String) {}

    override fun onDisconnected() {}
}
