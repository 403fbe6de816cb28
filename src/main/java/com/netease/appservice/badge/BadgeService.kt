/*
 * Implements BadgeDisplay by passing each call straight to BadgeUtils, which clears the badge or
 * shows the given count.
 */
package com.netease.appservice.badge

import android.content.Context
import com.netease.cloudmusic.INoProguard
import unnamed.BadgeDisplay
import unnamed.BadgeUtils

class BadgeService : BadgeDisplay, INoProguard {
    override fun removeBadge(context: Context) {
        BadgeUtils.clear(context)
    }

    override fun showBadge(context: Context, count: Int) {
        BadgeUtils.show(context, count)
    }
}
