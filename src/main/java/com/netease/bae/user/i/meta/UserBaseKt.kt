/*
 * Tells whether this Profile's userId equals Session.instance's userId.
 */
package com.netease.bae.user.i.meta

import com.netease.bae.user.i.Session

fun Profile.isCurrentUser(): Boolean {
    return this.userId == Session.instance.userId
}
