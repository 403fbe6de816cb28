package unnamed

import android.os.Looper
import com.netease.cloudmusic.utils.AppUtils

class ProcessUtils2 {

    companion object {

        fun processName(): String {
            return AppUtils.getCurrentProcessName()
        }

        fun isMainThread(): Boolean {
            // Compares threads directly, so it can be called from any thread, with or without a
            // looper.
            return (Looper.getMainLooper().thread == Thread.currentThread())
        }
    }
}
