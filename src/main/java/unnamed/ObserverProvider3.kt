/*
 * Exposes a Boolean event observer belonging to an event manager.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface ObserverProvider3 {

    /**
     * 返回事件管理者的观察者
     */
    fun getObserver(): IEventObserver<Boolean>

}
