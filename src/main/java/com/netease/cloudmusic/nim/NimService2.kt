package com.netease.cloudmusic.nim

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The NIM service for processes other than the main one, which bind to it through NimBridge.
 */
class NimService2 : Service() {

    override fun onBind(intent: Intent?): IBinder {
        return NimManager2
    }
}
