/*
 * Listens for wired and Bluetooth headset broadcasts and reduces them to one abstract callback
 * that takes whether a headset is connected and whether it is a Bluetooth one. setRegistered adds
 * or removes the receiver on a context. onReceive first requires the Bluetooth permission, then
 * reads the wired "state" extra and the Bluetooth profile state. Subclasses only implement
 * onHeadsetChanged.
 */
package com.netease.play.player.focus

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import unnamed.Logger3

abstract class HeadsetPlugReceiver : BroadcastReceiver() {

    /**
     * Failures when registering or unregistering are caught and only printed, for example
     * unregistering a receiver that is not registered. Callers can therefore toggle this without
     * tracking whether it is registered.
     */
    fun setRegistered(context: Context, registered: Boolean) {
        runCatching {
            if (registered) {
                context.registerReceiver(this, IntentFilter().apply {
                    addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)//有线耳机的插拔
                    addAction(Intent.ACTION_HEADSET_PLUG)//有线耳机的插拔
                    addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)//蓝牙耳机连接状态的改变
                    addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)//蓝牙耳机配对状态的改变
                    addAction(BluetoothDevice.ACTION_FOUND)//发现蓝牙设备
                })
            } else {
                context.unregisterReceiver(this)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Without the BLUETOOTH permission every broadcast is dropped, wired ones included.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        //有线耳机
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                // On a wired unplug, a connected Bluetooth headset profile keeps the report at
                // (true, true); otherwise it reports (false, false).
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (adapter != null && adapter.isEnabled && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    onHeadsetChanged(true, true)
                    Logger3.log("onReceiveHeadSet", "1")
                    //耳机已连接
                } else {
                    //耳机已断开连接
                    onHeadsetChanged(false, false)
                    Logger3.log("onReceiveHeadSet", "2")
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                //耳机已连接
                onHeadsetChanged(true, false)
                Logger3.log("onReceiveHeadSet", "3")
            }
        }
        //蓝牙耳机
        if (TextUtils.equals(
                intent.action,
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
            )
        ) {
            // The extra holds BluetoothProfile states: 0 is disconnected and 2 is connected.
            // Connecting, disconnecting and the -1 default report nothing.
            val state =
                intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1)
            when (state) {
                0 -> {
                    //断开连接
                    onHeadsetChanged(false, true)
                    Logger3.log("onReceiveHeadSet", "5")
                }
                2 -> {
                    //已连接
                    onHeadsetChanged(true, true)
                    Logger3.log("onReceiveHeadSet", "4")
                }
            }
        }
    }

    /**
     * Receives from onReceive whether a headset is connected as the first argument and whether it
     * is Bluetooth as the second.
     */
    protected abstract fun onHeadsetChanged(speaker: Boolean, headset: Boolean)

}
