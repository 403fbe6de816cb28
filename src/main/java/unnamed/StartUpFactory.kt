/*
 * Creates the startup controller and registers it with ServiceFacade under IStartUp, so later
 * lookups by that type find this instance.
 */
package unnamed

import android.app.Application

import com.netease.cloudmusic.monitor.startup.Config
import com.netease.cloudmusic.monitor.startup.IStartUp
import com.netease.cloudmusic.monitor.startup.StartUpController

object StartUpFactory {
    @JvmStatic
    fun createStartUp(config: Config, application: Application, realStartTime: Long = 0L): IStartUp {
        return StartUpController.init(config, application, realStartTime).also {
            ServiceFacade.registerService(IStartUp::class.java, it)
        }
    }
}
