/*
 * Holds a broadcast receiver and an intent filter together as one immutable pair.
 */
package com.netease.cloudmusic.utils

import android.content.BroadcastReceiver
import android.content.IntentFilter

class BroadcastInfo(val receiver: BroadcastReceiver, val filter: IntentFilter)
