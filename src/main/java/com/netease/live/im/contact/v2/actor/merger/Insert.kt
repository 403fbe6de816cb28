/*
 * Contract for merging into a current value that may be absent.
 */
package com.netease.live.im.contact.v2.actor.merger

import com.netease.cloudmusic.INoProguard
import unnamed.PatchResult

interface Insert<T> : INoProguard {
    fun insert(current: T?): PatchResult<T>?
}
