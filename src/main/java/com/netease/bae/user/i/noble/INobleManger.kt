package com.netease.bae.user.i.noble

import com.netease.cloudmusic.INoProguard

/**
 * The noble levels' display resources, and whether the noble entry still has a notice today.
 */
interface INobleManger : INoProguard {
    fun entryRead()

    fun fetchNobleResources()

    fun showEntryNotice(): Boolean

    fun getNobleResource(level: Int): NobleResource?
}
