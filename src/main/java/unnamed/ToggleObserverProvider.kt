/*
 * Supplies an event observer that receives nullable Boolean values.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface ToggleObserverProvider {

    fun getToggleObserver(): IEventObserver<Boolean?>
}
