/*
 * Marks the anchor intro as shown each time a broadcast arrives, without reading the context or
 * intent.
 */
package com.netease.bae

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AnchorIntroPreferences

class MainActivityInitObserveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        AnchorIntroPreferences().markAnchorIntroShown()
    }
}
