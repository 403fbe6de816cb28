/*
 * Logging helpers that prefix each message with the current process and thread. The info and error
 * variants also forward the raw text to InitExecutor.listener when one is set.
 */
package unnamed

import android.util.Log
import com.netease.init.InitExecutor
import com.netease.init.StartupManager

class InitializerLogger {

    companion object {

        fun logInfo(msg: String?) {
            InitExecutor.listener?.log(msg ?: "");
            logDebugWithTag("#Initializer#", msg)
        }

        fun logDebugWithTag(tag: String?, msg: String?) {
            // Debug output appears only while StartupManager.needsConsent is true, whereas errors
            // are always written.
            if(StartupManager.needsConsent){
                // Produces text like "[Process:name][Thread:main]msg", and a null msg prints as
                // "null".
                Log.d(tag, String.format("[Process:%s][Thread:%s]%s",
                    ProcessUtils2.getCurrentProcessName(),
                    Thread.currentThread().name, msg))
            }
        }

        fun logError(msg: String?) {
            InitExecutor.listener?.log(msg ?: "");
            logErrorWithTag("#Initializer#", msg)
        }

        fun logErrorWithTag(tag: String?, msg: String?) {
            Log.e(tag, String.format("[Process:%s][Thread:%s]%s",
                ProcessUtils2.getCurrentProcessName(),
                Thread.currentThread().name, msg))
        }
    }
}
