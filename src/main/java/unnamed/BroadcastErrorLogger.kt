/*
 * Reports broadcast receiver failures and slow receives. In debug builds it writes to Logcat.
 * Otherwise it sends a dev BI event through the IStatistic service, and nothing is reported if
 * that service lookup returns null. The release payloads differ by method: register, unregister
 * and send failures add the stack trace, while slow receives add only the duration.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils

class BroadcastErrorLogger : ReceiverErrorLogger {

    override fun log(tag: String, content: String) {
        if (AppUtils.isAppDebug()) {
            Log.d(tag, "log: $content ")
        }
    }

    override fun logSendError(intent: Intent?, e: Throwable) {
    }

    override fun logRegisterError(receiver: BroadcastReceiver?, intentFilter: IntentFilter?, e: Throwable) {
        // A null receiver becomes an empty string, so the message reads "register , action = ...".
        val rCls = receiver?.javaClass ?: ""
        if (AppUtils.isAppDebug()) {
            Log.e("BroadcastLogger", "onRegisterFail: $rCls, error: $e")
        } else {
            // Actions are joined with commas, e.g. "[a,b]". With a null filter the concatenation
            // yields "[null]".
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
                "BroadcastLogger", "log",
                "onRegisterFail, register " + rCls + ", action = [" + intentFilter?.getActions()?.joinToString(separator = ",") + "]", "stack", e.stackTraceToString()
            )
        }
    }

    override fun logDelayedReceive(receiver: BroadcastReceiver?, intent: Intent?, duration: Long) {
        val rCls = receiver?.javaClass ?: ""
        if (AppUtils.isAppDebug()) {
            Log.e("BroadcastLogger", "onReceiveTimeout: $rCls,duration: $duration,intent: $intent")
        } else {
            // The release report leaves out the intent and sends only the receiver class and
            // duration, e.g. "duration: 1200".
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
                "BroadcastLogger", "log",
                "onReceiveTimeout, register " + rCls + ", duration: " + duration
            )
        }
    }

    override fun logUnregisterError(receiver: BroadcastReceiver?, action: String, e: Throwable) {
        val rCls = receiver?.javaClass ?: ""
        if (AppUtils.isAppDebug()) {
            Log.e("BroadcastLogger", "onUnregisterFail() returned: $rCls, error: $e")
        } else {
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
                "BroadcastLogger", "log",
                "onUnregisterFail, register " + rCls + ", action = " + action, "stack", e.stackTraceToString()
            )
        }
    }

    override fun logBroadcastError(intent: Intent, isOrder: Boolean, e: Throwable) {
        if (AppUtils.isAppDebug()) {
            Log.e("BroadcastLogger", "onSendFail: intent: $intent, error: $e")
        } else {
            // Here the stack trace goes as a single trailing argument, with no "stack" key as in
            // the register and unregister reports.
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
                "BroadcastLogger", "log",
                "onSendFail: $intent, $isOrder", e.stackTraceToString()
            )
        }
    }

}
