/*
 * Runs activation reporting for the process: reportActive sends an active report plus a ping, and
 * reportInactive sends an inactive one. Both are driven by the ForegroundListener that
 * registerAppListener attaches, so that method must run before app-state changes trigger any
 * report.
 */
package biz.pelvivio

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.core.framework.observeForeverOnce
import unnamed.ServiceLocator
import java.util.concurrent.atomic.AtomicBoolean

object ActiveManager {
    /**
     * Set to true before the request starts, so calls made while a report is in flight return
     * early. After a success it stays true and later calls send nothing.
     */
    private val activeSuccess = AtomicBoolean(false)
    private val registered = AtomicBoolean(false)
    /**
     * Read only when reportActive builds its request, so it must be set before that call to be
     * included.
     */
    var gaid: String = ""
    private val dataSource by lazy {
        ActiveDataSource()
    }
    private val helper by lazy {
        ActivePingDataSource()
    }

    fun reportActive() {
        if (!activeSuccess.compareAndSet(false, true)) {
            return
        }
        val request = ActiveRequest(oaid = "", gaid = gaid, deviceModel = Build.MODEL)
        dataSource.activate(request).observeForeverOnce { resultLiveData ->
            // A failed report clears the flag so the next call reports again
            activeSuccess.set(resultLiveData.isSuccess)
        }
        // The ping is sent on every attempted active report, and its result is observed but
        // ignored.
        helper.ping().observeForeverOnce {
        }
    }

    fun reportInactive() {
        // No flag guards this call and it carries no gaid, so every call sends a new inactive
        // report.
        val request = ActiveRequest(oaid = "", gaid = "", deviceModel = Build.MODEL)
        dataSource.activate(request, active = false).observeForeverOnce {
        }
    }

    fun registerAppListener() {
        if (!registered.compareAndSet(false, true)) {
            return
        }
        ServiceLocator.instance.getService(IAppGroundManager::class.java).addAppGroundListener(ForegroundListener())
    }

    internal fun getToFrontIntent(): Intent {
        val uri = Uri.parse("gmoyi://nmy/bringToFront")
        return Intent(Intent.ACTION_VIEW, uri)
    }
}
