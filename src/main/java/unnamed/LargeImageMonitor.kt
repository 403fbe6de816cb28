/*
 * Registers the large-image detection services with ServiceFacade: an image info collector and an
 * image monitor. The monitor's switch and listener are set inside also, before it is registered,
 * so the registered instance is already configured. Each install call creates and registers fresh
 * instances of both.
 */
package unnamed

import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageInfoCollector
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageMonitor
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.ImageMonitorListener
import com.netease.cloudmusic.core.largeimagedetect.monitor.ImageInfoCollector
import com.netease.cloudmusic.core.largeimagedetect.monitor.ImageMonitorImpl

class LargeImageMonitor {
    companion object {
        fun install(enabled: Boolean, listener: ImageMonitorListener) {
            ServiceFacade.registerService(IImageInfoCollector::class.java, ImageInfoCollector())
            ServiceFacade.registerService(
                IImageMonitor::class.java,
                ImageMonitorImpl().also {
                    it.setImageMonitorSwitch(enabled)
                    it.addImageMonitorListener(listener)
                }
            )
        }
    }
}
