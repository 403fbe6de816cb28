package com.netease.appcommon.utils

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.attach

/**
 * Returns default whenever adapterPosition is negative; for example -1 with default 0 gives 0.
 */
fun TypeBindingViewHolder<*, *>.getAdapterPositionOr(default: Int): Int {
    return if (adapterPosition >= 0) adapterPosition else default
}

/***
 * Extension to register BroadcastReceiver with the lifecycle of the activity
 * that hosts the fragment. Nothing is registered when the fragment is null
 * or not attached to an activity.
 *
 * @receiver BroadcastReceiver
 * @param fragment Fragment
 * @param filter IntentFilter
 */
fun BroadcastReceiver.registerReceiverForFragment(
    fragment: Fragment?,
    filter: IntentFilter
) {
    val activity = fragment?.activity ?: return
    registerReceiverWithLifecycle(activity, filter)
}

/***
 * Extension to register BroadcastReceiver with Activity's lifecycle.
 * The receiver is registered when the activity is created and
 * unregistered when it is destroyed; failures of either call are ignored.
 *
 * @receiver BroadcastReceiver
 * @param activity Activity
 * @param filter IntentFilter
 */
fun BroadcastReceiver.registerReceiverWithLifecycle(
    activity: FragmentActivity?,
    filter: IntentFilter
) {
    activity ?: return
    // Because failures are swallowed, an unregister after a failed register does not throw.
    activity.attach(onCreate = {
        runCatching { activity.registerReceiver(this@registerReceiverWithLifecycle, filter) }
    }, onDestroy = {
        runCatching { activity.unregisterReceiver(this@registerReceiverWithLifecycle) }
    })
}

/**
 * False for a null fragment or one without an activity; true only while the host activity is not
 * finishing.
 */
fun Fragment?.isFragmentAlive() =
    this?.activity?.isFinishing == false
