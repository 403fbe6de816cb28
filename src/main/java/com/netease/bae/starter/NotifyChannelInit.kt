package com.netease.bae.starter

import com.netease.init.InitTask
import unnamed.NotificationChannelHelper

class NotifyChannelInit : InitTask() {
    /**
     * Channel creation runs asynchronously; default process and wait settings apply.
     */
    override fun isAsync(): Boolean {
        return true
    }

    override fun init() {
        NotificationChannelHelper.instance.createNotificationChannel()
    }

    override fun getName(): String {
        return "NotifyChannelInit"
    }
}
