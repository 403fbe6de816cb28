package com.netease.bae

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Runs in the viewer process, where the party room runs when ProcessConfig.roomInViewer is on:
 * starting it brings that process up before the live room needs it, and stopping it lets the
 * process go again.
 */
class ViewerPreloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
