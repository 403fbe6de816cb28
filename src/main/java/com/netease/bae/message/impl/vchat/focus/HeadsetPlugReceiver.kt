/*
 * Turns wired headset plug broadcasts and Bluetooth headset connection broadcasts into calls of
 * onHeadsetStateChanged(wiredHead, btHead), which subclasses implement. A wired unplug does not
 * report false directly. Instead it checks whether a Bluetooth headset is still connected, first
 * asking for BLUETOOTH_CONNECT on Android 12 and later.
 */
package com.netease.bae.message.impl.vchat.focus

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.netease.appcommon.permission.BaePermission
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.ActivityProvider
import unnamed.BaseCallback
import unnamed.Logger3
import unnamed.ServiceLocator

abstract class HeadsetPlugReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The plug broadcast carries a state extra: 0 means unplugged and 1 means plugged. Other
        // values or a missing extra skip this block.
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                val run = Runnable { checkHeadsetConnection(bluetoothAdapter) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // With no active activity nothing is reported for this unplug. With an
                    // activity, only onSuccess runs the Bluetooth check.
                    ServiceLocator.instance.getService(ActivityProvider::class.java)?.nowActiveActivity?.let {
                        BaePermission.requestPermission(it, Manifest.permission.BLUETOOTH_CONNECT, object : BaseCallback {
                            override fun onSuccess() {
                                run.run()
                            }
                        })
                    }
                } else {
                    run.run()
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                onHeadsetStateChanged(true, false)
                Logger3.trace("onReceiveHeadSet", "3")
            }
        }
        // This is checked separately from the plug extra. Bluetooth states other than connected
        // and disconnected are ignored, and a missing state reads as -1.
        if (TextUtils.equals(intent.action, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
            when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                BluetoothProfile.STATE_CONNECTED -> {
                    onHeadsetStateChanged(true, true)
                    Logger3.trace("onReceiveHeadSet", "4")
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    onHeadsetStateChanged(false, true)
                    Logger3.trace("onReceiveHeadSet", "5")
                }
            }

        }
    }

    protected abstract fun onHeadsetStateChanged(wiredHead: Boolean, btHead: Boolean)

    /**
     * Reports (true, true) only when the permission is granted, the adapter exists and is enabled,
     * and the headset profile state equals 2. Anything else reports (false, false), so a wired
     * unplug with no Bluetooth headset ends as (false, false).
     */
    private fun checkHeadsetConnection(bluetoothAdapter: BluetoothAdapter?) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        }
        val result = ContextCompat.checkSelfPermission(ApplicationWrapper.getInstance(), permission)
        val executable = result == PackageManager.PERMISSION_GRANTED && bluetoothAdapter != null &&
                bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == 2
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled && executable) {
            onHeadsetStateChanged(true, true)
            Logger3.trace("onReceiveHeadSet", "1")
        } else {
            onHeadsetStateChanged(false, false)
            Logger3.trace("onReceiveHeadSet", "2")
        }
    }
}
