/*
 * Contract for updating an existing current value, with a nullable result.
 */
package com.netease.live.im.contact.v2.actor.merger

import com.netease.cloudmusic.INoProguard
import unnamed.PatchResult

interface Patch<T> : INoProguard {
    fun patch(current: T): PatchResult<T>?
}
