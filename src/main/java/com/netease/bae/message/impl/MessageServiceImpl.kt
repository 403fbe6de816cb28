/*
 * Returns true only when the current active activity is a MessageDetailActivity with matching set;
 * any other activity gives false.
 */
package com.netease.bae.message.impl

import com.netease.bae.message.IMessageService
import com.netease.bae.message.impl.detail.MessageDetailActivity
import unnamed.ActivityProvider
import unnamed.ServiceLocator

class MessageServiceImpl : IMessageService {
    override fun inMaskMatchPage(): Boolean {
        val activityProvider = ServiceLocator.getService(ActivityProvider::class.java)
        return (activityProvider.nowActiveActivity as? MessageDetailActivity)?.matching ?: false
    }

}
