/*
 * Reports wired headset changes to a callback and answers on demand whether any headset is
 * connected. setListening registers or unregisters a HeadsetPlugReceiver for plug and Bluetooth
 * headset events on the application context. isHeadsetConnected queries AudioManager and the
 * Bluetooth adapter directly, without using the receiver.
 */
package com.netease.bae.message.impl.vchat.focus

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

class DeviceHelper(callback: (Boolean) -> Unit) {
    private val headsetReceiver =
        object : HeadsetPlugReceiver() {
            override fun onHeadsetStateChanged(wiredHead: Boolean, btHead: Boolean) {
                // Only the first flag reaches the callback. A Bluetooth connect reported as (true,
                // true) arrives as true, and a Bluetooth disconnect arrives as false.
                callback(wiredHead)
            }
        }


    private var listening = false

    /**
     * Registers the headset receiver on the application context, or unregisters it. On
     * registration the sticky plug broadcast reports the current wired state once.
     */
    fun setListening(listening: Boolean) {
        // Repeated calls with the same value do nothing, which keeps register and unregister
        // paired.
        if (this.listening == listening) return
        this.listening = listening
        if (listening) {
            val filter = IntentFilter(AudioManager.ACTION_HEADSET_PLUG)
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            ApplicationWrapper.getInstance().registerReceiver(headsetReceiver, filter)
        } else {
            ApplicationWrapper.getInstance().unregisterReceiver(headsetReceiver)
        }
    }

    fun isHeadsetConnected(): Boolean {
        // 检查连接耳机状态
        var isHeadsetConnected = false
        val audioManager =
            ApplicationWrapper.getInstance().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // 检查有线耳机
        if (audioManager?.isWiredHeadsetOn == true) {
            isHeadsetConnected = true
        } else {
            // 检查蓝牙耳机
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // From Android 12 (API S) the Bluetooth query needs BLUETOOTH_CONNECT; older versions
            // check BLUETOOTH instead.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Manifest.permission.BLUETOOTH_CONNECT
            } else {
                Manifest.permission.BLUETOOTH
            }
            val result = ContextCompat.checkSelfPermission(ApplicationWrapper.getInstance(), permission)
            val executable = result == PackageManager.PERMISSION_GRANTED
            // Without the permission or an adapter the result stays false. The headset profile
            // state must equal 2 to count as connected.
            if (executable && bluetoothAdapter != null && 2 == bluetoothAdapter.getProfileConnectionState(
                    BluetoothProfile.HEADSET)
            ) {
                isHeadsetConnected = true
            }
        }
        return isHeadsetConnected
    }
}
