/*
 * Decides whether a FemaleWelcome passes. It rejects the item when the event-center observer holds
 * 2, or when party, vchat or match media is working. Otherwise it returns the chain's output.
 */
package unnamed

import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.cloudmusic.eventcenter.IEventCenter

class FemaleWelcomeFilter : ChainFilter<FemaleWelcome>() {
    override fun intercept(chain: Stage2<FemaleWelcome, Boolean>): Boolean {
        val getPip = ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(ObserverProvider::class.java).observer.value
        if (getPip == 2) return false
        val working = ServiceLocator.instance.getService(IMediaMutex::class.java)
            .run { isWorking("party") || isWorking("vchat") || isWorking("match") }
        return if (!working) chain.output else false
    }
}
