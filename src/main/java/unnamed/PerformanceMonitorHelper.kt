/*
 * Starts KOOM monitoring by telling its MonitorManager that the application was created.
 */
package unnamed

import android.app.Application
import com.kwai.koom.base.MonitorManager

/**
 * 性能监控辅助方法
 */
object PerformanceMonitorHelper {

    fun start(application: Application) {
        MonitorManager.onApplicationCreate()
    }
}
