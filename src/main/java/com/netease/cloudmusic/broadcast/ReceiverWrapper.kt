/*
 * Acts as a single BroadcastReceiver that forwards each incoming intent to every wrapped receiver
 * mapped to the intent's action. addAction builds the receiver-to-actions map and dispatch reads
 * it, both under the object's lock, while the wrapped receivers are called outside that lock. When
 * config sets a positive slow-receive threshold, each call is timed and slow ones are reported to
 * the logger.
 */
package com.netease.cloudmusic.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock

class ReceiverWrapper : BroadcastReceiver() {

    private val receiverActions = HashMap<BroadcastReceiver, HashSet<String>>()

    private var disposed = false

    private var intent: Intent? = null

    private fun dispatch(context: Context?, realIntent: Intent?) {
        val action = realIntent?.action ?: return

        // The matching receivers are copied under the lock, so the map can change while they run.
        // The list stays null when none match, and then nothing is called.
        val receivers: ArrayList<BroadcastReceiver>? = synchronized(this) {
            var receivers: ArrayList<BroadcastReceiver>? = null
            for ((key, value) in receiverActions) {
                if (value.contains(action)) {
                    receivers = receivers ?: ArrayList()
                    receivers.add(key)
                }
            }
            receivers
        }

        // Receive time is only measured when a slow-receive threshold is configured
        val threshold = BroadcastManager.config.slowReceiveThreshold()
        val needCheck = threshold > 0
        if (BroadcastManager.config.isLogEnabled()) {
            BroadcastManager.config.logger()
                .log("BROADCAST", "receive [${action}], ${receivers?.size ?: 0}")
        }
        receivers?.forEach {
            val execStart = if (needCheck) {
                SystemClock.elapsedRealtime()
            } else {
                0L
            }
            it.onReceive(context, realIntent)
            if (!needCheck) {
                return@forEach
            }
            val execEnd = SystemClock.elapsedRealtime()
            val elapse = execEnd - execStart
            // For example, with a threshold of 100 ms, a receiver taking 150 ms is logged and one
            // taking 50 ms is not.
            if (elapse >= BroadcastManager.config.slowReceiveThreshold()) {
                BroadcastManager.config.logger().logDelayedReceive(it, realIntent, elapse)
            }
        }
    }

    fun addAction(action: String, original: BroadcastReceiver) {
        synchronized(this) {
            // The set is created on a receiver's first action, and repeated actions are absorbed
            // by the set.
            val value = receiverActions[original] ?: HashSet<String>().also {
                receiverActions[original] = it
            }
            value.add(action)
        }
    }

    fun isEmpty(): Boolean = synchronized(this) {
        receiverActions.isEmpty()
    }

    fun removeAction(action: String, original: BroadcastReceiver) {
        synchronized(this) {
            receiverActions.remove(original)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // An exception from dispatch, including one thrown by a wrapped receiver, is logged here,
        // and the remaining receivers for that intent are not called.
        runCatching {
            dispatch(context, intent)
        }.onFailure {
            BroadcastManager.config.logger().logSendError(intent, it)
        }
    }

    fun dispose() {
        disposed = true
    }

    fun isDisposed(): Boolean = disposed

    fun setIntent(intent: Intent?) {
        this.intent = intent
    }
}
