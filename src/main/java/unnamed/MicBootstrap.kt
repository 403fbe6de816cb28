/*
 * Stores one MapCallback in the companion and registers the mic factory with the service locator.
 * getInstance returns null until init has run with a non-null callback.
 */
package unnamed

import com.netease.cloudmusic.imicconnect.MicFactory
import com.netease.cloudmusic.micconnect.MicFactoryImpl

class MicBootstrap {
    companion object {
        private var instance: MapCallback? = null
        fun getInstance(): MapCallback? {
            return instance
        }

        private fun setInstance(dr: MapCallback?) {
            instance = dr
        }

        fun init(dr: MapCallback?) {
            setInstance(dr)
            ServiceLocator.instance.registerService(MicFactory::class.java, MicFactoryImpl())
        }
    }
}
