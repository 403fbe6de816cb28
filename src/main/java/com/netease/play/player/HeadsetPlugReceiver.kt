/*
 * Turns headset broadcasts into calls to the abstract onHeadsetStateChanged(hasHeadset,
 * bluetooth), which subclasses implement. Any intent carrying a "state" extra is handled as a
 * wired plug event. An intent whose action is the Bluetooth headset connection change is read
 * through EXTRA_STATE. The two checks are independent, so an intent that matches both produces two
 * callbacks.
 */
package com.netease.play.player

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import unnamed.AppLogger

/**
 * A [BroadcastReceiver] aimed for detecting headset.
 */
abstract class HeadsetPlugReceiver : BroadcastReceiver() {

    companion object {

    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (context == null) {
            return
        }
        // This permission gate also covers the wired branch, so without BLUETOOTH granted no event
        // of either kind reaches subclasses.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (intent.hasExtra("state")) {
            // State 0 means unplugged. If an enabled adapter still has the headset profile
            // connected, the receiver reports a Bluetooth headset (true, true); otherwise it
            // reports no headset (false, false). State 1 reports a wired headset (true, false),
            // and any other value reports nothing.
            if (intent.getIntExtra("state", 0) == 0) {
                val btManager = BluetoothAdapter.getDefaultAdapter()
                if (btManager != null && btManager.isEnabled && btManager.getProfileConnectionState(
                        BluetoothProfile.HEADSET
                    ) == BluetoothProfile.STATE_CONNECTED
                ) {
                    onHeadsetStateChanged(true, true)
                    AppLogger.log("onReceiveHeadSet", "1")
                } else {
                    onHeadsetStateChanged(false, false)
                    AppLogger.log("onReceiveHeadSet", "2")
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                onHeadsetStateChanged(true, false)
                AppLogger.log("onReceiveHeadSet", "3")
            }
        }
        if (TextUtils.equals(
                intent.action,
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
            )
        ) {
            val state = intent.getIntExtra(
                BluetoothProfile.EXTRA_STATE, -1
            )
            // Only CONNECTED and DISCONNECTED are reported; connecting, disconnecting and the -1
            // default for a missing extra pass silently. A disconnect reports (false, true)
            // without checking whether a wired headset is still plugged in.
            when (state) {
                BluetoothProfile.STATE_CONNECTED -> {
                    onHeadsetStateChanged(true, true)
                    AppLogger.log("onReceiveHeadSet", "4")
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    onHeadsetStateChanged(false, true)
                    AppLogger.log("onReceiveHeadSet", "5")
                }
            }
        }
    }

    protected abstract fun onHeadsetStateChanged(hasHeadset: Boolean, bluetooth: Boolean)

}
