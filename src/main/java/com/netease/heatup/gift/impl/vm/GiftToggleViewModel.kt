/*
 * Mirrors two Boolean event channels into LiveData: second channel values go to visibleState and
 * first channel values go to hiddenState. The observers attach in init without sticky replay and
 * detach in onCleared, and setVisible writes visibleState directly.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BaseViewModel
import unnamed.BooleanObserverProvider
import unnamed.ServiceLocator

class GiftToggleViewModel : BaseViewModel() {

    val visibleState = LifeLiveData<Boolean>()
    val hiddenState = LifeLiveData<Boolean>()

    private val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(BooleanObserverProvider::class.java)
    }

    /**
     * Null emissions are ignored, leaving the previous state in place.
     */
    private val showObserver = Observer<Boolean> {
        it?.let { visibleState.value = it }
    }

    private val hideObserver = Observer<Boolean> {
        it?.let { hiddenState.value = it }
    }

    init {
        eventCenter.secondObserver.observeNoStickyForever(showObserver)
        eventCenter.firstObserver.observeNoStickyForever(hideObserver)
    }

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * Removing the same observer instances registered in init stops events reaching a cleared
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        eventCenter.secondObserver.removeObserver(showObserver)
        eventCenter.firstObserver.removeObserver(hideObserver)
    }

}
