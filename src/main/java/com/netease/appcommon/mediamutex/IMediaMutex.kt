/*
 * Declares a mutual-exclusion check for media scenes: ask before starting, mark a scene active,
 * and clear it by tag when it finishes.
 */
package com.netease.appcommon.mediamutex

import com.netease.cloudmusic.INoProguard
import unnamed.MatchDescriptor

interface IMediaMutex : INoProguard{
    fun canStart(workMeta: MatchDescriptor, working: Boolean = true): Boolean

    fun isWorking(tag: String): Boolean

    fun workFinish(tag: String)

    fun working(workMeta: MatchDescriptor)
}
