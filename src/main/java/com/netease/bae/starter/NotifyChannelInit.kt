/*
 * Asynchronous startup task that asks NotificationChannelHelper to create the notification
 * channel.
 */
package com.netease.bae.starter

import com.netease.init.InitTask
import unnamed.NotificationChannelHelper

class NotifyChannelInit : InitTask() {
    override val isAsyncThread: Boolean get() {
        return true
    }

    override fun init() {
        NotificationChannelHelper.createNotificationChannel()
    }

    override val name: String get() {
        return "NotifyChannelInit"
    }
}
